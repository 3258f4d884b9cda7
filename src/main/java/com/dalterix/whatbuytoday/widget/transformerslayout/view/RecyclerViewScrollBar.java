/*
 * Draws one rounded thumb whose length and position come from the RecyclerView's horizontal scroll
 * range, extent and offset. attachRecyclerView must come first: it registers a
 * ScrollBarScrollListener and a pre-draw listener on that RecyclerView. updateScrollBar stores the
 * result as two ratios and invalidates, and onDraw turns the ratios into pixels from the bar's
 * current width. The static accessors expose the bar's state to code that holds only the bar.
 */
package com.dalterix.whatbuytoday.widget.transformerslayout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.transformers.listener.ScrollStateListener;
import app.transformers.scroll.ScrollBarPreDrawListener;
import app.transformers.scroll.ScrollBarScrollListener;

/**
 * Thin bar under a horizontally scrolling RecyclerView. The thumb's length is the visible share
 * of the content and its position follows the scroll offset.
 */
public class RecyclerViewScrollBar extends View {

    /**
     * Null until attachRecyclerView runs. refreshOnNextDraw and updateScrollBar dereference it, so
     * both need the bar to be attached first.
     */
    public RecyclerView recyclerView;
    /**
     * Told about the RecyclerView's scroll state and steps, when set.
     */
    public ScrollStateListener scrollStateListener;
    /**
     * Set when a scroll is started from code; such a scroll reports no state change, so the
     * scroll listener passes on IDLE itself once it has ended.
     */
    public boolean scrollPending;

    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF thumbRect = new RectF();
    /**
     * Thumb length as a share of the bar (0..1], and where it sits in the free space (0..1).
     */
    public float thumbRatio = 1f;
    public float thumbOffsetRatio = 0f;

    public RecyclerViewScrollBar(Context context) {
        this(context, null);
    }

    public RecyclerViewScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The thumb stays light gray until setThumbColor replaces the color.
        thumbPaint.setColor(Color.LTGRAY);
    }

    public static RecyclerView getRecyclerView(RecyclerViewScrollBar scrollBar) {
        return scrollBar.recyclerView;
    }

    public static ScrollStateListener getScrollStateListener(RecyclerViewScrollBar scrollBar) {
        return scrollBar.scrollStateListener;
    }

    public static boolean isScrollPending(RecyclerViewScrollBar scrollBar) {
        return scrollBar.scrollPending;
    }

    public static boolean setScrollPending(RecyclerViewScrollBar scrollBar, boolean scrollPending) {
        scrollBar.scrollPending = scrollPending;
        // Returns the value just stored, not the previous one.
        return scrollPending;
    }

    /**
     * 绑定要跟随的RecyclerView
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new ScrollBarScrollListener(this));
        // Must come after the assignment above, because refreshOnNextDraw reads this.recyclerView.
        refreshOnNextDraw();
    }

    /**
     * Updates the bar once the RecyclerView has laid out its new content.
     */
    public void refreshOnNextDraw() {
        // Each call adds a new ScrollBarPreDrawListener to the RecyclerView's view tree observer.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ScrollBarPreDrawListener(this));
    }

    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    /**
     * 根据RecyclerView当前的滚动位置更新滚动条
     */
    public void updateScrollBar() {
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        // A range of zero or less would make the division below divide by zero, and extent >=
        // range would make range - extent zero or negative. Both cases therefore give a
        // full-length thumb.
        if (range <= 0 || extent >= range) {
            // Everything is visible: the thumb fills the bar.
            thumbRatio = 1f;
            thumbOffsetRatio = 0f;
        } else {
            // e.g. 2 of 5 screens visible, scrolled half way: the thumb is 40% long and sits in
            // the middle of the remaining 60%.
            thumbRatio = (float) extent / range;
            // Clamping keeps the ratio within 0..1 when the offset passes range - extent. For
            // example, offset 700 with range 1000 and extent 400 gives 1 instead of about 1.17.
            thumbOffsetRatio = Math.min(1f, Math.max(0f, (float) offset / (range - extent)));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float thumbWidth = width * thumbRatio;
        // With a 300px bar, a ratio of 0.4 and an offset ratio of 0.5, the thumb is 120px long and
        // starts at 90px, halfway through the 180px of free space.
        float left = (width - thumbWidth) * thumbOffsetRatio;
        thumbRect.set(left, 0, left + thumbWidth, height);
        // A corner radius of half the height rounds both ends fully.
        canvas.drawRoundRect(thumbRect, height / 2f, height / 2f, thumbPaint);
    }
}
