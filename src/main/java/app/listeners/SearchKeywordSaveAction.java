/*
 * Records a searched keyword in the search history through the activity's view model, keyed by the
 * keyword's MD5 hash. A new keyword is inserted with a count of 1 and the current date. A known
 * keyword has its count raised by one and its date reset, so repeated searches update one record
 * instead of adding duplicates.
 */
package app.listeners;

import app.support.Md5Util;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;
import com.dalterix.whatbuytoday.module.SearchResultActivity;

import io.reactivex.functions.Action;

import org.apache.commons.lang3.StringUtils;

import java.util.Date;

public class SearchKeywordSaveAction implements Action {
    public final SearchResultActivity activity;
    public final String keyword;

    public SearchKeywordSaveAction(SearchResultActivity searchResultActivity, String keyword) {
        this.activity = searchResultActivity;
        this.keyword = keyword;
    }

    @Override
    public void run() throws Exception {
        String md5 = Md5Util.md5(this.keyword);
        // Nothing is stored when StringUtils.isBlank accepts the hash.
        if (StringUtils.isBlank(md5)) {
            return;
        }

        // Example: searching the same keyword three times leaves one record with searchNum 3 and
        // the date of the latest search.
        SearchKeywordRecordEntity searchEntity = SearchResultActivity.getSearchViewModel(activity).findByMd5(md5);
        if (searchEntity == null) {
            searchEntity = new SearchKeywordRecordEntity();
            searchEntity.setAddDate(new Date());
            searchEntity.setKeyword(this.keyword);
            searchEntity.setSearchNum(1);
            searchEntity.setMd5(md5);

            SearchResultActivity.getSearchViewModel(activity).insert(searchEntity);
        } else {
            searchEntity.setAddDate(new Date());
            searchEntity.setSearchNum(searchEntity.getSearchNum() + 1);

            SearchResultActivity.getSearchViewModel(activity).update(searchEntity);
        }
    }
}
