/*
 * Passes a tap on a grid cell to the click listener registered on its GoodsGridAdapter, as the
 * position that was fixed when this listener was made.
 */
package app.ui.listener;

import android.view.View;

import com.dalterix.whatbuytoday.adapter.GoodsGridAdapter;

/**
 * 商品点击事件
 */
public class GoodsGridClickListener implements View.OnClickListener {

    public final GoodsGridAdapter adapter;
    public final int position;

    public GoodsGridClickListener(GoodsGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the tap happens, and a tap is ignored when none is set.
        if (GoodsGridAdapter.getClickListener(adapter) != null) {
            GoodsGridAdapter.getClickListener(adapter).onItemClick(position);
        }
    }

}
