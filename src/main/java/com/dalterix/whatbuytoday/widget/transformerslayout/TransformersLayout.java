/*
 * Stacks a RecyclerView above a RecyclerViewScrollBar and wires them together. The constructor
 * makes the adapter and attaches the bar; setLayoutConfig adds the grid layout manager, column
 * count and styling. setData hands the adapter its holder creator and items and jumps back to the
 * first position, and the bar follows both that jump and user scrolls.
 */
package com.dalterix.whatbuytoday.widget.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.widget.transformerslayout.adapter.TransformersAdapter;
import com.dalterix.whatbuytoday.widget.transformerslayout.view.RecyclerViewScrollBar;

import app.transformers.NonScrollGridLayoutManager;
import app.transformers.TransformersLayoutConfig;
import app.transformers.holder.HolderCreator;
import app.transformers.listener.OnTransformersItemClickListener;

import java.util.List;

/**
 * A grid of cells that scrolls sideways, with a scroll bar under it. Configure it with
 * setLayoutConfig before setData.
 */
public class TransformersLayout<T> extends LinearLayout {

    public RecyclerView recyclerView;
    public RecyclerViewScrollBar scrollBar;
    public TransformersAdapter<T> adapter;
    /**
     * The list last passed to setData, kept by reference. It is null until setData is called.
     */
    public List<T> dataList;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        scrollBar = new RecyclerViewScrollBar(context);
        // The bar defaults to 3dp converted with the screen density, e.g. 9px at density 3.0.
        // setLayoutConfig may replace this height.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        addView(scrollBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        adapter = new TransformersAdapter<>(context, recyclerView);
        recyclerView.setAdapter(adapter);
        scrollBar.attachRecyclerView(recyclerView);
    }

    /**
     * 设置布局配置
     */
    public TransformersLayout<T> setLayoutConfig(TransformersLayoutConfig config) {
        // spanCount rows of cells, spanCount cells across the visible width; the grid scrolls
        // only sideways.
        recyclerView.setLayoutManager(new NonScrollGridLayoutManager(this, getContext(), config.spanCount, RecyclerView.HORIZONTAL, config.reverse));
        // The adapter gets the same span count as the layout manager, so the two must always
        // change together.
        adapter.setColumns(config.spanCount);
        setBackgroundColor(config.backgroundColor);
        // Only the left and top padding come from the config; right and bottom keep whatever the
        // view already has.
        setPadding(config.paddingLeft, config.paddingTop, getPaddingRight(), getPaddingBottom());
        scrollBar.setThumbColor(config.indicatorColor);
        // -1 means the height was never set, so the bar keeps its own.
        if (config.dividerHeight != -1f) {
            // The layout params always exist because the constructor added the bar with explicit
            // params. The float height is truncated, so 2.7 becomes 2px.
            scrollBar.getLayoutParams().height = (int) config.dividerHeight;
            scrollBar.requestLayout();
        }
        return this;
    }

    /**
     * 设置点击监听
     */
    public TransformersLayout<T> setItemClickListener(OnTransformersItemClickListener listener) {
        adapter.setOnTransformersItemClickListener(listener);
        return this;
    }

    /**
     * 设置数据，回到最前面显示
     */
    public void setData(List<T> data, HolderCreator<T> holderCreator) {
        this.dataList = data;
        adapter.setHolderCreator(holderCreator);
        adapter.setItems(data);
        // Set before the jump to position 0, so the bar's scroll listener treats the jump as a
        // scroll started from code.
        RecyclerViewScrollBar.setScrollPending(scrollBar, true);
        recyclerView.scrollToPosition(0);
        // Refreshes on the next pre-draw, after the new items are laid out, so the thumb length
        // matches the new content.
        scrollBar.refreshOnNextDraw();
    }

    public List<T> getDataList() {
        return dataList;
    }
}
