/*
 * Passes clicks on a bound view, after debouncing, to the search result activity's onClick
 * handler, and holds the view binding alongside the activity.
 */
package app.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalterix.whatbuytoday.module.SearchResultActivity;
import com.dalterix.whatbuytoday.module.SearchResultActivity_ViewBinding;

public class SearchResultSearchClickListener extends DebouncingOnClickListener {

    public final SearchResultActivity_ViewBinding binding;
    public final SearchResultActivity searchActivity;

    public SearchResultSearchClickListener(SearchResultActivity_ViewBinding binding, SearchResultActivity searchActivity) {
        this.binding = binding;
        this.searchActivity = searchActivity;
    }

    @Override
    public void doClick(View v) {
        // Only clicks that the ButterKnife base class lets through after debouncing reach this
        // call, and the clicked view goes to the activity unchanged.
        searchActivity.onClick(v);
    }
}
