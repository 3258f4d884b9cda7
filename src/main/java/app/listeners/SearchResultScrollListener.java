/*
 * Scroll listener for the search results that loads the next page, taken from getCurrentPage, once
 * the list cannot scroll further down. No load starts while isLoading is true or hasMore is false.
 * onScrolled only calls the superclass.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.module.SearchResultActivity;

public class SearchResultScrollListener extends RecyclerView.OnScrollListener{
    public final SearchResultActivity activity;

    public SearchResultScrollListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (activity.searchGoodsRecyclerView != null && !SearchResultActivity.isLoading(activity)) {
            // canScrollVertically(1) is false once the list is at its bottom edge, so any
            // scroll-state change there starts a load with a null keyword.
            if (SearchResultActivity.hasMore(activity) && !activity.searchGoodsRecyclerView.canScrollVertically(1)) {
                SearchResultActivity.searchGoods(activity, SearchResultActivity.getCurrentPage(activity), null, false, false);
            }
        }
    }
}
