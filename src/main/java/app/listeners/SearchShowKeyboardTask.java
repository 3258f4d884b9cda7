/*
 * Runnable that opens the soft keyboard for SearchActivity's search field, using the
 * InputMethodManager from the field's context.
 */
package app.listeners;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.dalterix.whatbuytoday.module.SearchActivity;

/**
 * 显示软键盘任务
 */
public class SearchShowKeyboardTask implements Runnable {

    public final SearchActivity activity;

    public SearchShowKeyboardTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.searchKeywordEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        inputMethodManager.showSoftInput(activity.searchKeywordEditText, 0);
    }
}
