/*
 * Click listener bound to one adapter position. It reports the click to the adapter's item click
 * listener only when the item at that position is non-null and a listener is registered.
 */
package app.transformers.click;

import android.view.View;

import com.dalterix.whatbuytoday.widget.transformerslayout.adapter.TransformersAdapter;

public class TransformersItemClickListener implements View.OnClickListener {
    public final TransformersAdapter adapter;
    public final int position;

    public TransformersItemClickListener(TransformersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position was fixed when this listener was created; it is not looked up again at
        // click time.
        if (TransformersAdapter.getItems(adapter).get(position) != null && TransformersAdapter.getItemClickListener(adapter) != null) {
            TransformersAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
