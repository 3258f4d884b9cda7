/*
 * Feeds a RecyclerView from a list of items and splits the RecyclerView's measured width evenly
 * across the set number of columns. Callers must set the HolderCreator and a nonzero column count
 * before the first view is created. The creator supplies both the layout and the Holder. Each bind
 * hands the holder the whole list along with its own item. Null entries keep their slot but are
 * hidden, and every cell gets a click listener built from this adapter and its position.
 */
package com.dalterix.whatbuytoday.widget.transformerslayout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.widget.transformerslayout.holder.Holder;

import app.transformers.click.TransformersItemClickListener;
import app.transformers.holder.HolderCreator;
import app.transformers.listener.OnTransformersItemClickListener;

import java.util.List;

public class TransformersAdapter<T> extends RecyclerView.Adapter<Holder<T>> {
    public Context context;
    public List<T> items;
    public RecyclerView recyclerView;
    public OnTransformersItemClickListener itemClickListener;
    public int columns;
    public HolderCreator<T> holderCreator;

    public TransformersAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    // Static accessors for the adapter's data and item click listener
    public static List getItems(TransformersAdapter adapter) {
        return adapter.items;
    }

    public static OnTransformersItemClickListener getItemClickListener(TransformersAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs before setItems supplies a list.
        return items == null ? 0 : items.size();
    }

    public void setOnTransformersItemClickListener(OnTransformersItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置数据 自动更新
     */
    public void setItems(List<T> items) {
        this.items = items;
        // Every cell is redrawn, because no finer change notice is worked out.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = holderCreator.getLayoutId();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Cell width comes from integer division: a 1000 px RecyclerView with 3 columns gives 333
        // px cells. Zero columns throws, and a RecyclerView that has not been measured yet gives
        // zero width.
        view.getLayoutParams().width = recyclerView.getMeasuredWidth() / columns;
        return holderCreator.createHolder(view);
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setHolderCreator(HolderCreator<T> holderCreator) {
        this.holderCreator = holderCreator;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
        // A null entry stays in place but invisible, so the grid keeps its shape. Visibility is
        // set in both branches because a recycled view may still carry the state from its earlier
        // position.
        if (items.get(position) == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind so that a recycled view reports its current
        // position.
        holder.itemView.setOnClickListener(new TransformersItemClickListener(this, position));
        holder.bindData(context, items, items.get(position), position);
    }
}
