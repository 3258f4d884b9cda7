/*
 * Room DAO declaring the keyword-history queries, plus entity insert, update and delete, for
 * search_keyword_record.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface SearchKeywordDao {

    /**
     * Returns null when no row has this hash; the unique md5 index allows at most one match.
     */
    @Query("select * from search_keyword_record where md5=:md5")
    SearchKeywordRecordEntity findByMd5(String md5);

    @Query("delete from search_keyword_record where id=:id")
    void deleteById(long id);

    /**
     * Keeps the num rows with the latest add_date and deletes the rest, so num 0 empties the
     * table.
     */
    @Query("delete from search_keyword_record where id not in (select id from search_keyword_record order by add_date desc limit 0,:num)")
    void deleteOverflow(int num);

    @Query("DELETE FROM sqlite_sequence WHERE name = 'search_keyword_record'")
    void resetSequence();

    @Query("delete from search_keyword_record")
    void deleteAll();

    /**
     * While subscribed, it emits the newest rows again whenever the table changes.
     */
    @Query("select * from search_keyword_record order by add_date desc limit :limit")
    Flowable<List<SearchKeywordRecordEntity>> getRecent(int limit);

    @Insert
    void insert(SearchKeywordRecordEntity record);

    @Delete
    void delete(SearchKeywordRecordEntity... record);

    @Update
    int update(SearchKeywordRecordEntity... record);

}
