/*
 * Passes a tap on a filter condition to the click listener registered on its
 * SearchConditionAdapter, using the position fixed when this listener was created.
 */
package app.ui.listener;

import android.view.View;

import com.dalterix.whatbuytoday.adapter.SearchConditionAdapter;

/**
 * 过滤条件点击事件
 */
public class SearchConditionClickListener implements View.OnClickListener {

    public final SearchConditionAdapter adapter;
    public final int position;

    public SearchConditionClickListener(SearchConditionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the tap happens, so a tap made while none is set is ignored.
        if (SearchConditionAdapter.getClickListener(adapter) != null) {
            SearchConditionAdapter.getClickListener(adapter).onItemClick(position);
        }
    }

}
