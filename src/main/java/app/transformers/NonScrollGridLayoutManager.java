/*
 * A GridLayoutManager that refuses vertical scrolling, so a RecyclerView using it does not scroll
 * vertically. Horizontal scrolling is left to the base class. The TransformersLayout passed in is
 * only stored.
 */
package app.transformers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalterix.whatbuytoday.widget.transformerslayout.TransformersLayout;

public class NonScrollGridLayoutManager extends GridLayoutManager {

    public final TransformersLayout layout;

    public NonScrollGridLayoutManager(TransformersLayout layout, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.layout = layout;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
