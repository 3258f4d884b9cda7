/*
 * Passes a tap on one banner page to the click listener registered on its ActivityBannerAdapter,
 * together with the Activity bean fixed for that page when this listener was made.
 */
package app.ui.listener;

import android.view.View;

import com.dalterix.whatbuytoday.adapter.ActivityBannerAdapter;
import com.dalterix.whatbuytoday.bean.Activity;

/**
 * 轮播图点击事件
 */
public class BannerClickListener implements View.OnClickListener {

    public final ActivityBannerAdapter adapter;
    public final Activity activity;

    public BannerClickListener(ActivityBannerAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener is looked up when the tap happens, so a listener set after the
        // page was bound is still used. When no listener is set, the tap is ignored.
        if (ActivityBannerAdapter.getClickListener(adapter) != null) {
            ActivityBannerAdapter.getClickListener(adapter).onActivityClick(activity);
        }
    }

}
