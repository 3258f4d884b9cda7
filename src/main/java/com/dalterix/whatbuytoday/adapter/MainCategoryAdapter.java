/*
 * Fills one cell showing a Category for the Holder base class. initView looks up the layout, image
 * and name views, and bindData writes the title, colours the name by selection state and loads the
 * icon through Glide.
 */
package com.dalterix.whatbuytoday.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.Category;
import com.dalterix.whatbuytoday.widget.transformerslayout.holder.Holder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.support.ImageOptions;

import java.util.List;

public class MainCategoryAdapter extends Holder<Category> {
    public LinearLayout itemLayout;
    public ImageView image;
    public TextView name;
    public RequestOptions requestOptions;
    public Context context;

    public MainCategoryAdapter(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        // Options from ImageOptions.mediumJpegOptions are fetched once per holder and reused for
        // every icon load.
        requestOptions = ImageOptions.mediumJpegOptions();
    }

    @Override
    public void initView(View itemView) {
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        image = (ImageView) itemView.findViewById(R.id.image);
        name = (TextView) itemView.findViewById(R.id.name);

    }

    @Override
    public void bindData(Context context, List<Category> items, @Nullable Category category, int position) {
        // A null category leaves the cell showing whatever was bound to it before.
        if (category != null) {
            name.setText(category.getTitle());
            // Both branches set a colour, theme when selected and grey otherwise, so a reused cell
            // never keeps the previous category's colour.
            if (category.isSelect()) {
                name.setTextColor(context.getResources().getColor(R.color.theme));
            } else {
                name.setTextColor(context.getResources().getColor(R.color.grey));
            }
            // This uses the context passed to bindData, which shadows the field stored by the
            // constructor.
            Glide.with(context).load(category.getIcon()).apply(requestOptions).into(image);
        }
    }
}
