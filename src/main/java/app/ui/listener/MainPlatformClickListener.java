/*
 * Passes a tap on a platform entry to the click listener registered on its MainPlatformAdapter, as
 * the position captured when this listener was created.
 */
package app.ui.listener;

import android.view.View;

import com.dalterix.whatbuytoday.adapter.MainPlatformAdapter;

public class MainPlatformClickListener implements View.OnClickListener {

    public final MainPlatformAdapter adapter;
    public final int position;

    public MainPlatformClickListener(MainPlatformAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is checked when the tap happens, and without one the tap has no effect.
        if (MainPlatformAdapter.getClickListenerOf(adapter) != null) {
            MainPlatformAdapter.getClickListenerOf(adapter).onItemClick(position);
        }
    }

}
