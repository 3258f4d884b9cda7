/*
 * Sends taps on the search screen's search button to SearchActivity.onClick, the method shared
 * with the back and clean-history listeners.
 */
package app.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalterix.whatbuytoday.module.SearchActivity;
import com.dalterix.whatbuytoday.module.SearchActivity_ViewBinding;

/**
 * Forwards taps to the search activity's onClick; the debouncing base class drops rapid repeated
 * taps before they reach it.
 */
public class SearchButtonClickListener extends DebouncingOnClickListener {
    public final SearchActivity_ViewBinding binding;
    public final SearchActivity activity;

    public SearchButtonClickListener(SearchActivity_ViewBinding binding, SearchActivity searchActivity){
        this.binding = binding;
        this.activity = searchActivity;
    }

    @Override
    public void doClick(View v) {
        // The base class calls this only for a click it did not drop as a repeat.
        activity.onClick(v);
    }
}
