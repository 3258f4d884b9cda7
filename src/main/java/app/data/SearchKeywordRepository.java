/*
 * Keeps the search-keyword history by forwarding each call to the SearchKeywordDao of the
 * BaseDatabases singleton; it adds only the size limits taken from Constant and a combined clear.
 */
package app.data;

import android.content.Context;

import app.data.dao.SearchKeywordDao;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;
import com.dalterix.whatbuytoday.constants.Constant;
import com.dalterix.whatbuytoday.repository.BaseDatabases;

import io.reactivex.Flowable;

import java.util.List;

public class SearchKeywordRepository {
    public SearchKeywordDao dao;

    public SearchKeywordRepository(Context context) {
        // The application context is passed, so the database is never built from a short-lived
        // context such as an activity.
        this.dao = BaseDatabases.getInstance(context.getApplicationContext()).getSearchKeywordDao();
    }

    public SearchKeywordRecordEntity findByMd5(String md5) {
        return dao.findByMd5(md5);
    }

    public void trimHistory() {
        dao.deleteOverflow(Constant.db_search_keyword_record_max_num);
    }

    public Flowable<List<SearchKeywordRecordEntity>> getRecent() {
        return dao.getRecent(Constant.db_select_search_keyword_record_max_num);
    }

    public void insert(SearchKeywordRecordEntity record) {
        dao.insert(record);
    }

    public void update(SearchKeywordRecordEntity... entity) {
        dao.update(entity);
    }

    public void delete(SearchKeywordRecordEntity... entity) {
        dao.delete(entity);
    }

    public void clearAll() {
        dao.deleteAll();
        // Clearing the sequence after emptying the table makes the next insert with id 0 start
        // again at 1.
        dao.resetSequence();
    }

    public void deleteById(long id) {
        dao.deleteById(id);
    }
}
