/*
 * One-shot pre-draw hook. On the first pre-draw after it is registered, it unregisters itself from
 * the RecyclerView's ViewTreeObserver and updates the scroll bar once. Returning true lets that
 * frame draw.
 */
package app.transformers.scroll;

import android.view.ViewTreeObserver;

import com.dalterix.whatbuytoday.widget.transformerslayout.view.RecyclerViewScrollBar;

public class ScrollBarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final RecyclerViewScrollBar scrollBar;

    public ScrollBarPreDrawListener(RecyclerViewScrollBar scrollBar) {
        this.scrollBar = scrollBar;
    }

    @Override
    public boolean onPreDraw() {
        RecyclerViewScrollBar.getRecyclerView(scrollBar).getViewTreeObserver().removeOnPreDrawListener(this);
        scrollBar.updateScrollBar();
        return true;
    }
}
