/*
 * Shows the activity's toTopLayout when the user scrolls up and hides it once the view is back at
 * the very top.
 */
package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

/**
 * 商品详情滚动监听器
 */
public class GoodsDetailScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final GoodsDetailActivity activity;

    public GoodsDetailScrollListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollY below oldScrollY means an upward scroll. For example, a scroll from 100 to 0
        // first makes the layout visible here, then the zero check below hides it, so it ends
        // hidden.
        if (scrollY < oldScrollY && activity.toTopLayout.getVisibility() == View.GONE) {
            activity.toTopLayout.setVisibility(View.VISIBLE);
        }

        if (scrollY == 0 && activity.toTopLayout.getVisibility() == View.VISIBLE) {
            activity.toTopLayout.setVisibility(View.GONE);
        }

        int dataH = v.getChildAt(0).getMeasuredHeight();
        int screenH = v.getMeasuredHeight();
    }
}
