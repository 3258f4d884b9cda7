/*
 * Keeps a RecyclerViewScrollBar in step with its RecyclerView. Every scroll updates the bar, and
 * both scroll-state changes and scrolls are passed on to the bar's ScrollStateListener when one is
 * set.
 */
package app.transformers.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.widget.transformerslayout.view.RecyclerViewScrollBar;

public class ScrollBarScrollListener extends RecyclerView.OnScrollListener {

    public final RecyclerViewScrollBar scrollBar;

    public ScrollBarScrollListener(RecyclerViewScrollBar scrollBar) {
        super();
        this.scrollBar = scrollBar;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (RecyclerViewScrollBar.getScrollStateListener(scrollBar) != null) {
            RecyclerViewScrollBar.getScrollStateListener(scrollBar).onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        scrollBar.updateScrollBar();
        // A pending scroll that has already settled by this callback gets its idle state reported
        // here, so the listener still hears that the scroll ended.
        if (RecyclerViewScrollBar.isScrollPending(scrollBar) && RecyclerViewScrollBar.getRecyclerView(scrollBar).getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // Calls this class's own onScrollStateChanged, so the idle event reaches the
            // ScrollStateListener before the onScrolled call below.
            onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);

            // The flag is cleared so the idle event is raised only once per pending scroll.
            RecyclerViewScrollBar.setScrollPending(scrollBar, false);
        }

        if (RecyclerViewScrollBar.getScrollStateListener(scrollBar) != null) {
            RecyclerViewScrollBar.getScrollStateListener(scrollBar).onScrolled(recyclerView, dx, dy);
        }

    }
}
