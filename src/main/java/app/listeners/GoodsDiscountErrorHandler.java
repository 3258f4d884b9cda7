/*
 * Handles a failed goods-discount page request by setting the footer to SHOW_ERROR and then
 * calling finishLoading. It uses the page and refresh flag captured at construction, so the
 * request's loading state ends on the error path as well as on success.
 */
package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDiscountActivity;
import com.dalterix.whatbuytoday.constants.LoadingFooterStatus;

import io.reactivex.functions.Consumer;

/**
 * Marks the footer as failed with SHOW_ERROR and ends loading.
 */
public class GoodsDiscountErrorHandler implements Consumer<Throwable> {
    /**
     * The activity, page and refresh values are fixed when the request is built and passed to the
     * activity's static helpers unchanged.
     */
    public final GoodsDiscountActivity activity;
    public final int page;
    public final boolean refresh;

    public GoodsDiscountErrorHandler(GoodsDiscountActivity goodsDiscountActivity, int page, boolean refresh) {
        this.activity = goodsDiscountActivity;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        GoodsDiscountActivity.updateFooterState(activity, LoadingFooterStatus.SHOW_ERROR);
        GoodsDiscountActivity.finishLoading(activity, page, refresh);
    }
}
