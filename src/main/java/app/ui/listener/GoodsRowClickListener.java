/*
 * Passes a tap on a row to the click listener registered on its GoodsRowAdapter, using the
 * position captured when this listener was created.
 */
package app.ui.listener;

import android.view.View;

import com.dalterix.whatbuytoday.adapter.GoodsRowAdapter;

public class GoodsRowClickListener implements View.OnClickListener {

    public final GoodsRowAdapter adapter;
    public final int position;

    public GoodsRowClickListener(GoodsRowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is checked when the tap happens, and the tap is dropped when the adapter
        // has none.
        if (GoodsRowAdapter.getClickListener(adapter) != null) {
            GoodsRowAdapter.getClickListener(adapter).onItemClick(position);
        }
    }

}
