/*
 * Shows a RecyclerView of platform tabs built from PlatformMain entries, with one layout for every
 * row. The selected entry gets theme-coloured text on a shape background, and the others get white
 * text with no background. Each row gets a MainPlatformClickListener carrying this adapter and its
 * position. The adapter fills its own list by copying from the constructor argument and from
 * replacePlatforms.
 */
package com.dalterix.whatbuytoday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.PlatformMain;

import com.bumptech.glide.request.RequestOptions;
import app.support.ImageOptions;
import app.ui.listener.MainPlatformClickListener;

import java.util.ArrayList;
import java.util.List;

public class MainPlatformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The adapter owns this list: entries are copied in, so changes to the caller's list do not
     * show here.
     */
    public List<PlatformMain> platforms = new ArrayList<>();
    public RequestOptions requestOptions;
    public PlatformItemClickListener clickListener;

    public MainPlatformAdapter(Context context, List<PlatformMain> platformMains) {
        this.context = context;

        requestOptions = ImageOptions.goodsOptions();
        if (platformMains != null) {
            platforms.addAll(platformMains);
        }
    }

    @Override
    public int getItemCount() {
        return platforms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlatformViewHolder viewHolder = (PlatformViewHolder) holder;
        PlatformMain platformMain = platforms.get(position);
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // look of an entry that was selected before.
        if (platformMain.isSelect()) {
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.theme));
            viewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_default_text));
        } else {
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.itemLayout.setBackground(null);
        }
        viewHolder.name.setText(platformMain.getTitle());

        // A new listener on every bind captures the position this row shows now.
        viewHolder.itemLayout.setOnClickListener(new MainPlatformClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_platform, parent, false);
        return new PlatformViewHolder(view);
    }

    /**
     * 设置点击监听
     */
    public void setClickListener(PlatformItemClickListener platformItemClickListener) {
        this.clickListener = platformItemClickListener;
    }

    class PlatformViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView name;

        public PlatformViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            name = (TextView) view.findViewById(R.id.name);
        }
    }

    /**
     * Static accessor for the stored listener, which is null until setClickListener has run.
     */
    public static PlatformItemClickListener getClickListenerOf(MainPlatformAdapter mainPlatformAdapter) {
        return mainPlatformAdapter.clickListener;
    }

    public interface PlatformItemClickListener {
        /**
         * The receiver gets only the row position; the entry is getPlatforms().get(position).
         */
        void onItemClick(int position);
    }

    /**
     * Returns the live list backing the adapter, so edits through it change the rows the adapter
     * reports.
     */
    public List<PlatformMain> getPlatforms() {
        return platforms;
    }

    /**
     * 替换平台
     */
    public void replacePlatforms(List<PlatformMain> platformMains) {
        // A null argument keeps the current platforms. No notification is sent here, so the rows
        // on screen update only after a separate notify call.
        if (platformMains != null) {
            this.platforms.clear();
            this.platforms.addAll(platformMains);
        }
    }
}
