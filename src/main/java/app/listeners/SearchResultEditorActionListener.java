/*
 * Editor action listener for the search field: an Enter press hides the keyboard, stores the
 * field's text as the keyword and starts a new search from page 1.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalterix.whatbuytoday.module.SearchResultActivity;

public class SearchResultEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchResultActivity activity;

    public SearchResultEditorActionListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only an ACTION_DOWN Enter key event counts. When the event is null, as for an IME action
        // button, false is returned and the action is not consumed.
        boolean hasEnter = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        if (hasEnter) {
            SearchResultActivity.hideKeyboard(activity);
            SearchResultActivity.setKeyword(activity, activity.searchKeywordEditText.getText().toString());
            SearchResultActivity.searchGoods(activity, 1, null, false, true);
            return true;
        }
        return false;
    }
}
