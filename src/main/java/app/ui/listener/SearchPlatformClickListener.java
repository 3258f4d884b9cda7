/*
 * Passes a tap on a platform tab to the click listener registered on its SearchPlatformAdapter, as
 * the position captured when this listener was created.
 */
package app.ui.listener;

import android.view.View;

import com.dalterix.whatbuytoday.adapter.SearchPlatformAdapter;

public class SearchPlatformClickListener implements View.OnClickListener {

    public final SearchPlatformAdapter adapter;
    public final int position;

    public SearchPlatformClickListener(SearchPlatformAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the tap happens, and a tap made while it is null is ignored.
        if (SearchPlatformAdapter.getClickListener(adapter) != null) {
            SearchPlatformAdapter.getClickListener(adapter).onPlatformClick(position);
        }
    }

}
