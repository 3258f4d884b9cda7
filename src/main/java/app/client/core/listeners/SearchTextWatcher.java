/*
 * Watches a search box and, after every edit, passes the box's whole current text to
 * SearchActivity.callFetchSearchHints; the two earlier TextWatcher callbacks do nothing.
 */
package app.client.core.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalterix.whatbuytoday.module.SearchActivity;

/**
 * 搜索框文字改变时加载搜索提示词
 */
public class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called once per edit, so each keystroke or deletion sends the full text again; no
        // debounce or minimum length is applied here.
        SearchActivity.callFetchSearchHints(activity, s.toString());
    }
}
