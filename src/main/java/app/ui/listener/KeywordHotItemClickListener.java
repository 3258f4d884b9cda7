/*
 * Turns a tap on a hot keyword into the keyword itself and passes that text to the click listener
 * registered on its KeywordHotAdapter.
 */
package app.ui.listener;

import android.view.View;

import com.dalterix.whatbuytoday.adapter.KeywordHotAdapter;

/**
 * 关键字点击事件
 */
public class KeywordHotItemClickListener implements View.OnClickListener {

    public final KeywordHotAdapter adapter;
    public final int position;

    public KeywordHotItemClickListener(KeywordHotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (KeywordHotAdapter.getClickListenerOf(adapter) != null) {
            // The keyword comes from the adapter's list as it is when the tap happens. The stored
            // position has to be a valid index into that list, or get throws.
            KeywordHotAdapter.getClickListenerOf(adapter).onKeywordClick(KeywordHotAdapter.getKeywordsOf(adapter).get(position));
        }
    }

}
