/*
 * Re-runs a past search when a history row is tapped. The row position selects a
 * SearchKeywordRecordEntity from the history adapter, and its keyword goes to
 * SearchActivity.callSearchKeyword.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.KeywordHistoryAdapter;
import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;
import com.dalterix.whatbuytoday.module.SearchActivity;

/**
 * 搜索历史点击监听
 */
public class SearchHistoryItemClickListener implements KeywordHistoryAdapter.HistoryItemClickListener {

    public final SearchActivity activity;

    public SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's current list. The stored keyword is searched again.
        SearchKeywordRecordEntity keywordRecordEntity =
                SearchActivity.getHistoryAdapter(activity)
                        .getKeywordList()
                        .get(position);
        // This is the same search entry point used by the editor, hint and hot-keyword listeners.
        SearchActivity.callSearchKeyword(activity, keywordRecordEntity.getKeyword());
    }
}
