/*
 * Scroll listener for the discount goods list with two jobs. It shows toTopLayout when the content
 * scrolls up and hides it once the list settles at the very top. It also requests the next page
 * from getPageIndex when the list cannot scroll further down, unless isLoading is true or hasMore
 * is false.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.module.GoodsDiscountActivity;

public class GoodsDiscountScrollListener extends RecyclerView.OnScrollListener{
    public final GoodsDiscountActivity activity;

    public GoodsDiscountScrollListener(GoodsDiscountActivity goodsDiscountActivity) {
        this.activity = goodsDiscountActivity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A negative dy means the content moved toward its start; the GONE check avoids setting
        // VISIBLE on every scroll event.
        if (dy < 0){
            if (activity.toTopLayout.getVisibility() == View.GONE) {
                activity.toTopLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (activity.goodsDiscountRecyclerView != null && !GoodsDiscountActivity.isLoading(activity)){
            // canScrollVertically(1) is false at the bottom edge, so any scroll-state change there
            // starts a load.
            if (GoodsDiscountActivity.hasMore(activity) && !activity.goodsDiscountRecyclerView.canScrollVertically(1)){
                GoodsDiscountActivity.loadGoods(activity, GoodsDiscountActivity.getPageIndex(activity), false);
            }
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !activity.goodsDiscountRecyclerView.canScrollVertically(-1)){
            if (activity.toTopLayout.getVisibility() == View.VISIBLE){
                activity.toTopLayout.setVisibility(View.GONE);
            }
        }
    }
}
