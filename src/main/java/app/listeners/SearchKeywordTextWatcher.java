/*
 * Watches the search box on the search result screen and asks
 * SearchResultActivity.loadKeywordHints for hints matching the box's whole current text after each
 * edit.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalterix.whatbuytoday.module.SearchResultActivity;

/**
 * 搜索框文字改变时加载搜索提示词
 */
public class SearchKeywordTextWatcher implements TextWatcher {

    public final SearchResultActivity activity;

    public SearchKeywordTextWatcher(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including deletions, so each keystroke triggers a new hint
        // load; nothing here filters or delays it.
        SearchResultActivity.loadKeywordHints(activity, s.toString());
    }
}
