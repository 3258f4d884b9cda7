/*
 * Feeds a list of Activity items to a banner widget, with one image page per item. The constructor
 * builds the Glide options once, and every bind reuses them. Each bind loads the item's media
 * link, hands the result to a BannerImageListener along with the holder, and puts a
 * BannerClickListener on the picture. The click callback is stored by setClickListener and read
 * back through the static getClickListener, which returns null until a listener has been set.
 */
package com.dalterix.whatbuytoday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.Activity;
import app.support.DisplayUtils;
import app.support.ImageOptions;
import app.ui.listener.BannerClickListener;
import app.ui.listener.BannerImageListener;
import com.youth.banner.adapter.BannerAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ActivityBannerAdapter extends BannerAdapter<Activity, RecyclerView.ViewHolder> {
    public Context context;
    public List<Activity> activities;
    public ActivityClickListener clickListener;
    public RequestOptions requestOptions;

    public ActivityBannerAdapter(Context context, List<Activity> activities) {
        super(activities);
        this.context = context;
        this.activities = activities;
        // The corner radius is 10 dp converted to pixels for this context's display, so the
        // rounding scales with screen density. The corner and center-crop transforms go onto the
        // same options object that every bind applies.
        this.requestOptions = ImageOptions.smallOptions();
        RoundedCorners cornerTransform = new RoundedCorners(DisplayUtils.dpToPx(context, 10));
        requestOptions.transform(new Transformation[]{cornerTransform, new CenterCrop()});
    }
    public interface ActivityClickListener{
        void onActivityClick(Activity activity);
    }
    public void setClickListener(ActivityClickListener listener) {
        clickListener = listener;
    }

    @Override
    public ActivityViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_banner, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, Activity activity, int position, int size) {
        ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
        // The request uses the application-wide Glide instance and is submitted without a target
        // view. Showing the loaded image is left to the BannerImageListener, which receives this
        // adapter and the holder.
        Glide.with(MyApplication.getInstance()).load(activity.getMediaLink()).apply(requestOptions).listener(new BannerImageListener(this,activityViewHolder)).submit();

        activityViewHolder.pic.setOnClickListener(new BannerClickListener(this,activity));
    }

    /**
     * Keeps the public field and the base adapter's data pointing at the same list.
     */
    public void setActivities(List<Activity> activities) {
        this.activities = activities;
        setDatas(activities);
    }

    public class ActivityViewHolder extends RecyclerView.ViewHolder{
        public ImageView pic;

        public ActivityViewHolder(View view) {
            super(view);
            this.pic = view.findViewById(R.id.activity_pic);
        }
    }

    public static ActivityClickListener getClickListener(ActivityBannerAdapter adapter) {
        return adapter.clickListener;
    }
}
