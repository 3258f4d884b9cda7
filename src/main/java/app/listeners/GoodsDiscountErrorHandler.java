package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDiscountActivity;

import io.reactivex.functions.Consumer;

/**
 * Marks the footer as failed with state 3 and ends loading.
 */
public class GoodsDiscountErrorHandler implements Consumer<Throwable> {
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
        // The page index is not advanced, so a later load asks for the same page again.
        GoodsDiscountActivity.updateFooterState(activity, 3);
        GoodsDiscountActivity.finishLoading(activity, page, refresh);
    }
}
