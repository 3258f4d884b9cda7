package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalterix.whatbuytoday.module.SearchActivity;

/**
 * 搜索框回车事件监听器
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only an Enter key press triggers a search, once, on key down. Editor actions that arrive
        // without a KeyEvent, and the key up, return false and keep default handling.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.searchKeywordEditText.clearFocus();
            // Focus is cleared before the text is read and searched.
            String keyword = activity.searchKeywordEditText.getText().toString();
            SearchActivity.callSearchKeyword(activity, keyword);
            return true;
        } else {
            return false;
        }
    }
}
