/*
 * Watches a Glide load of a banner image for one view holder. On success it puts the drawable into
 * the holder's pic view itself. It does not consume either outcome, so Glide's own target handling
 * still runs afterwards.
 */
package app.ui.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalterix.whatbuytoday.adapter.ActivityBannerAdapter;

/**
 * banner的图片加载监听
 */
public class BannerImageListener implements RequestListener<Drawable> {

    public final ActivityBannerAdapter adapter;
    public final ActivityBannerAdapter.ActivityViewHolder holder;

    public BannerImageListener(ActivityBannerAdapter adapter, ActivityBannerAdapter.ActivityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on to the target's normal failure handling, so this
        // listener takes no action of its own on failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        // submit() reports on Glide's thread, so the drawable is set on the view's own thread.
        holder.pic.post(() -> holder.pic.setImageDrawable(resource));
        // Returning false marks the event as not consumed, so Glide still delivers the resource to
        // the target. The post above is what actually places the image in the view.
        return false;
    }

}
