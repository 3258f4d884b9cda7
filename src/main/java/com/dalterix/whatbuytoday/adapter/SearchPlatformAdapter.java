/*
 * Lists shopping platforms as tappable chips in a RecyclerView. Each chip shows a name, a logo,
 * and active or inactive colours taken from PlatformParameter.isSelect. selectAll and deselectAll
 * rewrite the select flags in place on the list passed to the constructor. Each row's tap goes to
 * a SearchPlatformClickListener built with this adapter and the row position.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.PlatformParameter;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ui.listener.SearchPlatformClickListener;
import app.support.ImageOptions;

import java.util.List;

public class SearchPlatformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public PlatformClickListener clickListener;
    public List<PlatformParameter> platforms;

    /**
     * The Glide options are built once in the constructor and reused for every remote logo load.
     */
    public RequestOptions requestOptions;

    public SearchPlatformAdapter(Context context, List<PlatformParameter> platforms) {
        this.context = context;
        this.platforms = platforms;
        this.requestOptions = ImageOptions.goodsOptions();
    }

    public List<PlatformParameter> getPlatforms() {
        return platforms;
    }

    /**
     * Leaves only the entry with id "all" selected, then redraws. If no entry has that id, nothing
     * ends up selected.
     */
    public void selectAll() {
        for (PlatformParameter platform : platforms) {
            if ("all".equals(platform.getId())) {
                platform.setSelect(true);
            } else {
                platform.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every flag but does not notify, so the caller must refresh the list before the change
     * shows.
     */
    public void deselectAll() {
        for (PlatformParameter platform : platforms) {
            platform.setSelect(false);
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one row per platform, with no header, footer or empty-state row.
        return platforms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PlatformViewHolder platformViewHolder = (PlatformViewHolder) viewHolder;
        PlatformParameter parameter = platforms.get(position);
        // Text colour and background are set on every bind in both branches, so a reused view
        // always matches its current item.
        if (parameter.isSelect()) {
            platformViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.search_platform_active));
            platformViewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_search_active_background));
        } else {
            platformViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.search_platform_not_active));
            platformViewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_search_not_active_background));
        }

        platformViewHolder.nameView.setText(parameter.getValue());

        // The logo is chosen by the displayed name, not the id. "淘宝/天猫" and "淘宝" share one
        // drawable. Any other name loads getIcon() through Glide with the goods image options.
        // A pending load is cleared first and every branch sets the logo, so a reused view never
        // keeps the previous item's image.
        String platformName = parameter.getValue();
        Glide.with(context).clear(platformViewHolder.logoView);
        if ("淘宝/天猫".equals(platformName)) {
            platformViewHolder.logoView.setImageResource(R.drawable.ic_logo_taobao);
        } else if ("天猫".equals(platformName)) {
            platformViewHolder.logoView.setImageResource(R.drawable.ic_logo_tmall);
        } else if ("淘宝".equals(platformName)) {
            platformViewHolder.logoView.setImageResource(R.drawable.ic_logo_taobao);
        } else if ("京东".equals(platformName)) {
            platformViewHolder.logoView.setImageResource(R.drawable.ic_logo_jd);
        } else if ("苏宁易购".equals(platformName)) {
            platformViewHolder.logoView.setImageResource(R.drawable.ic_logo_suning);
        } else if ("唯品会".equals(platformName)) {
            platformViewHolder.logoView.setImageResource(R.drawable.ic_logo_vpinhui);
        } else if ("拼多多".equals(platformName)) {
            platformViewHolder.logoView.setImageResource(R.drawable.ic_logo_pdd);
        } else if ("所有".equals(platformName)) {
            platformViewHolder.logoView.setImageResource(R.drawable.ic_logo_all);
        } else {
            Glide.with(context).load(parameter.getIcon()).apply(requestOptions).into(platformViewHolder.logoView);
        }

        // The tap listener captures the bind-time position and is replaced on each bind.
        platformViewHolder.itemLayout.setOnClickListener(new SearchPlatformClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row kind, so viewType is ignored.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_platform, parent, false);
        return new PlatformViewHolder(itemView);
    }

    /**
     * Looks up the logo, name and tappable layout once per inflated row, so binding does not
     * search the view tree again.
     */
    class PlatformViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView logoView;
        public TextView nameView;
        public LinearLayout itemLayout;
        public PlatformViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.item_layout);
            logoView = (RoundedImageView) itemView.findViewById(R.id.image);
            nameView = (TextView)itemView.findViewById(R.id.name);
        }
    }

    public void setClickListener(PlatformClickListener listener) {
        clickListener = listener;
    }

    /**
     * Static accessor for the callback; it returns null until setClickListener has been called.
     */
    public static PlatformClickListener getClickListener(SearchPlatformAdapter adapter) {
        return adapter.clickListener;
    }

    public interface PlatformClickListener {
        void onPlatformClick(int position);
    }
}
