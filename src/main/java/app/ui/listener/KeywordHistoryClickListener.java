/*
 * Passes a tap on a search-history entry to the click listener registered on its
 * KeywordHistoryAdapter, as the position captured when this listener was created.
 */
package app.ui.listener;

import android.view.View;

import com.dalterix.whatbuytoday.adapter.KeywordHistoryAdapter;

public class KeywordHistoryClickListener implements View.OnClickListener {

    public final KeywordHistoryAdapter adapter;
    public final int position;

    public KeywordHistoryClickListener(KeywordHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the tap happens, so a tap made while none is set does nothing.
        if (KeywordHistoryAdapter.getClickListenerOf(adapter) != null) {
            KeywordHistoryAdapter.getClickListenerOf(adapter).onItemClick(position);
        }
    }

}
