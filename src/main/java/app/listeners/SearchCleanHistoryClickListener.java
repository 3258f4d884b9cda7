/*
 * Routes the search screen's clean-history control to SearchActivity.onClick, which also handles
 * the screen's back and search controls. The clicked view is passed through as received.
 */
package app.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalterix.whatbuytoday.module.SearchActivity;
import com.dalterix.whatbuytoday.module.SearchActivity_ViewBinding;

/**
 * 搜索页面点击事件监听
 */
public class SearchCleanHistoryClickListener extends DebouncingOnClickListener {

    public final SearchActivity searchActivity;
    /**
     * Kept but never read. Every click that passes the debounce goes to the activity's onClick.
     */
    public final SearchActivity_ViewBinding activityViewBinding;

    public SearchCleanHistoryClickListener(SearchActivity_ViewBinding activityViewBinding, SearchActivity activity) {
        this.activityViewBinding = activityViewBinding;
        this.searchActivity = activity;
    }

    @Override
    public void doClick(View view) {
        // Called from the base class's onClick only when its debounce check lets the click
        // through.
        this.searchActivity.onClick(view);
    }
}
