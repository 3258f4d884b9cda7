/*
 * Completion step for a goods-discount page request: while hasMore reports true it moves the
 * activity's page index to this page plus one, and it calls finishLoading either way.
 */
package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDiscountActivity;

import io.reactivex.functions.Action;

public class GoodsDiscountFinishAction implements Action {
    public final GoodsDiscountActivity activity;
    public final int page;
    public final boolean refresh;

    public GoodsDiscountFinishAction(GoodsDiscountActivity goodsDiscountActivity, int page, boolean refresh) {
        this.activity = goodsDiscountActivity;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void run() throws Exception {
        // Example: completing page 3 while hasMore is true sets the index to 4; if hasMore reports
        // false, the index stays where it was.
        if (GoodsDiscountActivity.hasMore(activity)) {
            GoodsDiscountActivity.setPageIndex(activity, this.page + 1);
        }
        GoodsDiscountActivity.finishLoading(activity, page, refresh);
    }
}
