/*
 * Exercises insert, getRecent, trimHistory, clearAll and findByMd5 on a fresh database in each
 * test. All work runs on a worker thread, keywords are looked up by the MD5 of their text, and row
 * totals are read straight from the table.
 */
package app.data;

import static org.junit.Assert.*;

import android.database.Cursor;

import com.dalterix.whatbuytoday.BackendTestRunner;
import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;
import com.dalterix.whatbuytoday.repository.BaseDatabases;

import app.support.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

/** The search history through SearchKeywordRepository on the app's Room database. */
@RunWith(BackendTestRunner.class)
public class SearchKeywordRepositoryTest {
    private SearchKeywordRepository repository;

    @Before
    public void setUp() {
        // The database is a static singleton across Robolectric tests: each test opens its own.
        if (BaseDatabases.INSTANCE != null) BaseDatabases.INSTANCE.close();
        BaseDatabases.INSTANCE = null;
        repository = new SearchKeywordRepository(RuntimeEnvironment.getApplication());
    }

    /** Room refuses the main thread. */
    private static void onIo(Runnable work) throws Exception {
        // get() waits for the work and rethrows its failure wrapped in ExecutionException, so a
        // failed assertion on the worker thread still fails the test.
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    private void insert(int from, int to) {
        for (int i = from; i < to; i++) {
            // Keyword ki gets the time i seconds, so higher numbers are newer. The id passed is 0,
            // and the stored ids come from the database.
            repository.insert(new SearchKeywordRecordEntity(0, "k" + i, new Date(1000L * i), 1, Md5Util.md5("k" + i)));
        }
    }

    private SearchKeywordRecordEntity find(String keyword) {
        return repository.findByMd5(Md5Util.md5(keyword));
    }

    private static int count() {
        // Reads BaseDatabases.INSTANCE directly, so the repository must already have opened it.
        // Try-with-resources closes the cursor.
        try (Cursor cursor = BaseDatabases.INSTANCE.query("select count(*) from search_keyword_record", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void recentListIsNewestFirstAndAtMostTen() throws Exception {
        onIo(() -> {
            insert(0, 3);
            insert(5, 14);
            // k4 is inserted last but dated 4 s, so it can only come tenth if the list is ordered
            // by date. Rows k0..k2, k5..k13 and k4 make 13, and the newest ten run from k13 down
            // to k4.
            repository.insert(new SearchKeywordRecordEntity(0, "k4", new Date(4000L), 1, Md5Util.md5("k4")));
            List<SearchKeywordRecordEntity> recent = repository.getRecent().blockingFirst();
            assertEquals(10, recent.size());
            for (int i = 0; i < 10; i++) assertEquals("k" + (13 - i), recent.get(i).getKeyword());
            assertEquals(13, count());
        });
    }

    @Test
    public void trimKeepsTheSixtyNewest() throws Exception {
        onIo(() -> {
            insert(0, 65);
            // There are 65 rows, k0..k64. Keeping the 60 newest drops k0..k4 and leaves k5 onward.
            repository.trimHistory();
            assertEquals(60, count());
            assertNull(find("k4"));
            assertNotNull(find("k5"));
            assertNotNull(find("k64"));
        });
    }

    @Test
    public void clearAllEmptiesTheTableAndIdsStartAgainAtOne() throws Exception {
        onIo(() -> {
            insert(0, 3);
            assertEquals(3, find("k2").getId());
            repository.clearAll();
            assertEquals(0, count());
            assertTrue(repository.getRecent().blockingFirst().isEmpty());
            insert(7, 8);
            // The ids were 1, 2 and 3 before clearing and are 1 again afterwards, which shows the
            // id counter restarts along with the emptied table.
            assertEquals(1, find("k7").getId());
        });
    }
}
