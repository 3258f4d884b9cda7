/*
 * Forwards ViewPager2 page selections to GoodsDetailActivity's banner adapter; the scroll-state
 * and scroll-offset callbacks only call the superclass.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

/**
 * 商品详情页面变更回调
 */
public class GoodsDetailPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final GoodsDetailActivity activity;

    public GoodsDetailPageChangeCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // onPageChanged is only told that the page changed; the new position is not passed on.
        GoodsDetailActivity.getBannerAdapter(activity).onPageChanged();
    }
}
