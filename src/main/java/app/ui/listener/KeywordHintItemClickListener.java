/*
 * Turns a tap on a keyword hint into the keyword itself and passes that text to the click listener
 * registered on its KeywordHintAdapter.
 */
package app.ui.listener;

import android.view.View;

import com.dalterix.whatbuytoday.adapter.KeywordHintAdapter;

/**
 * 关键字点击事件
 */
public class KeywordHintItemClickListener implements View.OnClickListener {

    public final KeywordHintAdapter adapter;
    public final int position;

    public KeywordHintItemClickListener(KeywordHintAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (KeywordHintAdapter.getClickListenerOf(adapter) != null) {
            // The keyword is read from the adapter's list when the tap happens, at the stored
            // position. That position must still be inside the list, or get throws.
            KeywordHintAdapter.getClickListenerOf(adapter).onKeywordClick(KeywordHintAdapter.getKeywordsOf(adapter).get(position));
        }
    }

}
