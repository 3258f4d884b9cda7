/*
 * Drives the search screen in Robolectric and checks what it shows and which screens it starts:
 * options loaded on first open, history read from the Room table, hot keywords laid out by
 * category, hints that follow the typed text, and the intents for results and the browser. Tests
 * seed the table through onIo, open the screen, wait with BackendTestRunner.idleUntil for the
 * asynchronous data, then lay out rows and tap them. The static helpers are also used by
 * SearchResultActivityTest. Every test depends on setUp running resetStatics before the repository
 * is built, and some tests overwrite static fields of BeanParser and ApiClient that outlive the
 * test.
 */
package com.dalterix.whatbuytoday.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.BackendTestRunner;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;
import com.dalterix.whatbuytoday.repository.BaseDatabases;

import app.data.ApiClient;
import app.data.SearchKeywordRepository;
import app.net.api.ApiService;
import app.support.BeanParser;
import app.support.Md5Util;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** Jobs of the search screen, run against the backend stand-in and the app's Room database. */
@RunWith(BackendTestRunner.class)
public class SearchActivityTest {
    /**
     * Rebuilt in setUp after the database reset, so it always writes to the current test's
     * database; it is only called inside onIo.
     */
    private SearchKeywordRepository repository;

    /** Room refuses the main thread, so the test's own database work runs on another one. */
    static <T> T onIo(Callable<T> work) {
        try {
            // get() blocks until the work finishes, so seeded rows are committed before the screen
            // opens and the return value reaches the test in order.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            // Checked failures, interruption and anything thrown by the work all come back as this
            // one unchecked exception, so callers need no handling of their own.
            throw new IllegalStateException(e);
        }
    }

    static SearchKeywordRecordEntity record(String keyword, long time) {
        // Id 0 leaves the key for the table to assign, which the clear-history test reads back as
        // 1; the count starts at 1, and the MD5 of the keyword is the key findByMd5 looks up.
        return new SearchKeywordRecordEntity(0, keyword, new Date(time), 1, Md5Util.md5(keyword));
    }

    /** Scrolls the list to the position and returns the row laid out there. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Without idling the main looper no layout pass runs after the scroll, and
        // findViewHolderForAdapterPosition would return null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Position of the keyword with this text, or -1. */
    static int indexOf(List<Keyword> keywords, String text) {
        for (int i = 0; i < keywords.size(); i++) {
            if (text.equals(keywords.get(i).getText())) return i;
        }
        return -1;
    }

    static Intent nextStarted(android.app.Activity activity, Class<?> screen) {
        // Robolectric removes the intent it returns, so consecutive calls check consecutive
        // starts, and a second call for the same start fails with "nothing started".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Matches on the explicit component's class name, so an implicit intent would fail here
        // with a NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static SearchActivity openSearch() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The search screen fetches the options itself when none are cached; waiting for a
        // non-empty list keeps later taps from running before the options exist.
        BackendTestRunner.idleUntil(() -> BeanParser.platformParameters != null && !BeanParser.platformParameters.isEmpty());
        return activity;
    }

    /**
     * The app's database is a static singleton, while Robolectric gives each test a fresh app and
     * closes its SQLite connections afterwards (Room's change tracking goes with them). Each test
     * starts with its own empty database.
     */
    static void resetStatics() throws Exception {
        // The previous test's instance is closed before the field is cleared, so the next
        // getInstance call opens a fresh database for the new application.
        if (BaseDatabases.INSTANCE != null) BaseDatabases.INSTANCE.close();
        BaseDatabases.INSTANCE = null;
    }

    @Before
    public void setUp() throws Exception {
        // Must come first: a repository built before the reset would still hold the old database.
        resetStatics();
        repository = new SearchKeywordRepository(RuntimeEnvironment.getApplication());
    }

    @Test
    public void openFromMainScreenWithKeywordAndLoadOptionsOnce() {
        // Clears the options cached by an earlier test in the same process, so this screen has to
        // request them.
        BeanParser.platformParameters = null;
        Application app = RuntimeEnvironment.getApplication();
        // A deep link into the main screen with the keyword as a query parameter; the main screen
        // is expected to forward it to the search screen.
        Intent link = new Intent(app, MainActivity.class).setData(Uri.parse("whatbuytoday://app/goods/search?keyword=连衣裙"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Built from the intent the main screen actually started, so the keyword arrives exactly
        // as the app passes it.
        SearchActivity linked = Robolectric.buildActivity(SearchActivity.class, nextStarted(main, SearchActivity.class)).setup().get();
        assertEquals("连衣裙", linked.searchKeywordEditText.getText().toString());
        assertTrue(linked.searchKeywordEditText.hasFocus());
        // The soft keyboard is shown after a delay; 50 ms of idle main-looper time is enough for
        // it here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shadowOf((InputMethodManager) linked.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        BackendTestRunner.idleUntil(() -> BeanParser.platformParameters != null);
        // The first platform option must be the "all" entry, already selected.
        assertEquals("all", BeanParser.platformParameters.get(0).getId());
        assertTrue(BeanParser.platformParameters.get(0).isSelect());
        assertFalse(BeanParser.sortParameters.isEmpty());
        assertFalse(BeanParser.selectParameters.isEmpty());
        // The single disposable is the options request this screen started because the cache was
        // empty.
        assertEquals(1, linked.compositeDisposable.size());

        main.findViewById(R.id.search_goods_btn).performClick();
        SearchActivity plain = Robolectric.buildActivity(SearchActivity.class, nextStarted(main, SearchActivity.class)).setup().get();
        assertEquals("", plain.searchKeywordEditText.getText().toString());
        // The options are already there: this screen makes no second options request.
        assertEquals(0, plain.compositeDisposable.size());
    }

    @Test
    public void historyNewestFirstAtMostTenAndTapSearchesIt() throws Exception {
        onIo(() -> {
            // Twelve records stamped 0 to 11000 ms, so k11 is the newest and k0 the oldest.
            for (int i = 0; i < 12; i++) repository.insert(record("k" + i, 1000L * i));
            return null;
        });
        SearchActivity activity = openSearch();
        BackendTestRunner.idleUntil(() -> activity.historyAdapter.getItemCount() > 0);
        List<SearchKeywordRecordEntity> shown = activity.historyAdapter.getKeywordList();
        // Only ten are shown, newest first: k11 down to k2, with k1 and k0 left out.
        assertEquals(10, shown.size());
        assertEquals("k11", shown.get(0).getKeyword());
        assertEquals("k2", shown.get(9).getKeyword());
        assertEquals(View.VISIBLE, activity.historyLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.cleanHistoryImageView.getVisibility());

        row(activity.historyRecyclerView, 1).performClick();
        // Row 1 of that order is k10, and tapping it starts results for that keyword.
        assertEquals("k10", nextStarted(activity, SearchResultActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void hotKeywordsInTheirCategoryLayoutsAndTaps() {
        SearchActivity activity = openSearch();
        BackendTestRunner.idleUntil(() -> activity.hotAdapter != null);
        List<Keyword> hot = activity.hotAdapter.getKeywordList();
        int text = indexOf(hot, "手机壳");
        int link = indexOf(hot, "夏日会场");
        int picture = indexOf(hot, "数码周");
        // The test backend is expected to serve one keyword of each kind; all three must be found
        // before positions are used.
        assertTrue(text >= 0 && link >= 0 && picture >= 0);
        // The plain-text layout has no URL view at all, which shows the adapter picks a different
        // layout per category.
        assertNull(row(activity.hotRecyclerView, text).findViewById(R.id.hint_url));
        View linkRow = row(activity.hotRecyclerView, link);
        assertEquals(hot.get(link).getUrl(), ((TextView) linkRow.findViewById(R.id.hint_url)).getText().toString());
        View pictureRow = row(activity.hotRecyclerView, picture);
        assertNotNull(pictureRow.findViewById(R.id.hint_pic));
        assertEquals("数码好物低至五折", ((TextView) pictureRow.findViewById(R.id.hint_description)).getText().toString());

        // A plain keyword starts a search, while the link keyword below opens its URL in the
        // browser screen.
        row(activity.hotRecyclerView, text).performClick();
        assertEquals("手机壳", nextStarted(activity, SearchResultActivity.class).getStringExtra("keyword"));
        row(activity.hotRecyclerView, link).performClick();
        assertEquals(hot.get(link).getUrl(), nextStarted(activity, BrowserActivity.class).getStringExtra("url"));

        // A reused picture row drops the old description; a null entry and an unknown category lay out empty.
        List<Keyword> next = new ArrayList<>(hot);
        // Same position, so the holder already bound with the description is rebound and must
        // clear the text it showed.
        next.set(picture, new Keyword(4, "", "", "数码周", "", "", "", "", "", ""));
        next.set(text, null);
        next.set(link, new Keyword(9, "", "", "新类", "", "", "", "", "", ""));
        activity.hotAdapter.replaceKeywords(next);
        // Rebinds every row so row() below lays out the replaced entries instead of the ones
        // cached earlier.
        activity.hotAdapter.notifyDataSetChanged();
        assertEquals("", ((TextView) row(activity.hotRecyclerView, picture).findViewById(R.id.hint_description)).getText().toString());
        // Position text now holds null and position link the unknown category; neither layout has
        // a text view.
        assertNull(row(activity.hotRecyclerView, text).findViewById(R.id.hint_text));
        assertNull(row(activity.hotRecyclerView, link).findViewById(R.id.hint_text));
    }

    @Test
    public void hintsFollowTheTextAndTapSearchesIt() {
        SearchActivity activity = openSearch();
        activity.searchKeywordEditText.setText("连");
        BackendTestRunner.idleUntil(() -> activity.hintAdapter != null && activity.hintAdapter.getItemCount() > 0);
        // Typing one character is enough to get hints back; the first one for this prefix is the
        // full word.
        assertEquals("连衣裙", activity.hintAdapter.getKeywordList().get(0).getText());

        activity.searchKeywordEditText.setText("夏");
        // Waits for a hint that belongs to the new prefix, because the previous prefix's hints
        // stay listed until the new response arrives.
        BackendTestRunner.idleUntil(() -> indexOf(activity.hintAdapter.getKeywordList(), "夏季") >= 0);
        for (Keyword hint : activity.hintAdapter.getKeywordList()) assertTrue(hint.getText().contains("夏"));

        activity.searchKeywordEditText.setText("");
        // Checked without waiting: clearing the field empties the hints at once, without a
        // request.
        assertEquals(0, activity.hintAdapter.getItemCount());

        activity.searchKeywordEditText.setText("夏季");
        BackendTestRunner.idleUntil(() -> activity.hintAdapter.getItemCount() > 0);
        row(activity.keywordHintRecyclerView, 0).performClick();
        assertEquals("夏季", nextStarted(activity, SearchResultActivity.class).getStringExtra("keyword"));
        // Starting a search from a hint also empties the hint list.
        assertEquals(0, activity.hintAdapter.getItemCount());

        // A null entry and an unknown category lay out empty above a plain hint.
        Keyword unknown = new Keyword(9, "", "", "新类", "", "", "", "", "", "");
        // Positions 0 and 1 are checked; the plain hint at 2 shows that a valid entry after them
        // still fits in the list.
        activity.hintAdapter.replaceKeywords(Arrays.asList(null, unknown, new Keyword(1, "", "", "夏季", "", "", "", "", "", "")));
        activity.hintAdapter.notifyDataSetChanged();
        assertNull(row(activity.keywordHintRecyclerView, 0).findViewById(R.id.hint_text));
        assertNull(row(activity.keywordHintRecyclerView, 1).findViewById(R.id.hint_text));
    }

    @Test
    public void searchByButtonAndByEnter() {
        SearchActivity activity = openSearch();
        activity.searchKeywordEditText.setText("耳机");
        activity.findViewById(R.id.search_btn).performClick();
        assertEquals("耳机", nextStarted(activity, SearchResultActivity.class).getStringExtra("keyword"));

        activity.searchKeywordEditText.setText("枕头");
        // An Enter key press in the field starts a search just as the button does, with the typed
        // text.
        activity.searchKeywordEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("枕头", nextStarted(activity, SearchResultActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void emptyKeywordOpensResultsThatRequestNothing() throws Exception {
        SearchActivity activity = openSearch();
        // No text is typed, so the results screen receives an empty keyword.
        activity.findViewById(R.id.search_btn).performClick();
        Intent intent = nextStarted(activity, SearchResultActivity.class);
        assertEquals("", intent.getStringExtra("keyword"));
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertFalse(results.isLoading);
        assertFalse(results.loadingDialog.isShowing());
        // With an empty keyword the results screen makes no request, so no goods adapter is ever
        // created.
        assertNull(results.goodsRowAdapter);
        // An empty search is also not saved to history.
        assertNull(onIo(() -> repository.findByMd5(Md5Util.md5(""))));
    }

    @Test
    public void failedOptionsRequestShowsToastAndSearchStaysPut() {
        BeanParser.platformParameters = null;
        // Keeps the shared Retrofit setup but points the service at a local address where the
        // options request fails.
        ApiClient.service = ApiClient.retrofit.newBuilder().baseUrl("http://127.0.0.1:1/").build().create(ApiService.class);
        try {
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
            // Waits for the error toast raised by the failed request.
            BackendTestRunner.idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
            activity.searchKeywordEditText.setText("耳机");
            activity.findViewById(R.id.search_btn).performClick();
            // Without options the search button starts nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Puts the field back to null, so later tests do not inherit the failing service.
            ApiClient.service = null;
        }
    }

    @Test
    public void clearHistoryEmptiesListAndTableAndRestartsIds() throws Exception {
        onIo(() -> {
            for (int i = 0; i < 3; i++) repository.insert(record("c" + i, 1000L * i));
            return null;
        });
        SearchActivity activity = openSearch();
        BackendTestRunner.idleUntil(() -> activity.historyAdapter.getItemCount() == 3);
        // Clearing runs off the main thread, so the test waits for the history block to hide
        // before checking.
        activity.findViewById(R.id.clean_history).performClick();
        BackendTestRunner.idleUntil(() -> activity.historyLayout.getVisibility() == View.GONE);
        assertEquals(0, activity.historyAdapter.getItemCount());
        assertEquals(View.GONE, activity.cleanHistoryImageView.getVisibility());
        long id = onIo(() -> {
            repository.insert(record("again", 1L));
            return repository.findByMd5(Md5Util.md5("again")).getId();
        });
        // Id 1 for the first insert after clearing shows the table's key sequence was reset along
        // with its rows.
        assertEquals(1L, id);
    }
}
