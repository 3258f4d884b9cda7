/*
 * Receives the stored search-history list, puts it into the history adapter and refreshes it. The
 * history area and its clear icon are then shown only when the list has entries.
 */
package app.listeners;

import android.view.View;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;
import com.dalterix.whatbuytoday.module.SearchActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 搜索历史消费者
 */
public class SearchHistoryConsumer implements Consumer<List<SearchKeywordRecordEntity>> {

    public final SearchActivity activity;

    public SearchHistoryConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<SearchKeywordRecordEntity> entityList) throws Exception {
        // The adapter is refreshed before the visibility changes, so an empty list both clears the
        // rows and hides the section.
        SearchActivity.getHistoryAdapter(activity).replaceKeywords(entityList);
        SearchActivity.getHistoryAdapter(activity).notifyDataSetChanged();

        if (entityList.size() == 0) {
            activity.cleanHistoryImageView.setVisibility(View.GONE);
            activity.historyLayout.setVisibility(View.GONE);
        } else {
            activity.cleanHistoryImageView.setVisibility(View.VISIBLE);
            activity.historyLayout.setVisibility(View.VISIBLE);
        }
    }
}
