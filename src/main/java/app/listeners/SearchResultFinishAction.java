/*
 * Completion step for a search page request: while hasMore reports true it sets the current page
 * to this page plus one, which the scroll listener reads for its next request. finishLoading runs
 * either way.
 */
package app.listeners;

import com.dalterix.whatbuytoday.module.SearchResultActivity;

import io.reactivex.functions.Action;

public class SearchResultFinishAction implements Action {
    public final SearchResultActivity activity;
    public final int page;
    public final boolean refresh;

    public SearchResultFinishAction(SearchResultActivity searchResultActivity, int page, boolean refresh) {
        this.activity = searchResultActivity;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void run() throws Exception {
        if (SearchResultActivity.hasMore(activity)) {
            SearchResultActivity.setCurrentPage(activity, this.page + 1);
        }
        SearchResultActivity.finishLoading(activity, page, refresh);
    }
}
