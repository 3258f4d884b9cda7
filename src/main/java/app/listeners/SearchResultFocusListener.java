/*
 * Copies the search field's focus state into the activity by passing every focus change, gained or
 * lost, to setKeywordFocused.
 */
package app.listeners;

import android.view.View;

import com.dalterix.whatbuytoday.module.SearchResultActivity;

public class SearchResultFocusListener implements View.OnFocusChangeListener {
    public final SearchResultActivity activity;

    public SearchResultFocusListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        SearchResultActivity.setKeywordFocused(activity, hasFocus);
    }
}
