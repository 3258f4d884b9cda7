/*
 * Opens the detail screen for a tapped item in the discount list. It looks up the coupon at the
 * clicked position and passes it to openGoodsDetail with GoodsDetailActivity as the target class.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.base.GoodsBaseAdapter;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;
import com.dalterix.whatbuytoday.module.GoodsDiscountActivity;

public class GoodsDiscountItemClickListener implements GoodsBaseAdapter.GoodsClickListener {
    /**
     * Each click fetches the adapter and its goods list from the activity afresh rather than
     * caching them here.
     */
    public final GoodsDiscountActivity activity;


    public GoodsDiscountItemClickListener(GoodsDiscountActivity goodsDiscountActivity) {
        this.activity = goodsDiscountActivity;
    }

    @Override
    public void onItemClick(int position) {
        // The position must index the adapter's current goods list.
        TaokeCouponWithObject couponWithObject =  GoodsDiscountActivity.getGoodsAdapter(activity).getGoods().get(position);
        GoodsDiscountActivity.openGoodsDetail(this.activity, GoodsDetailActivity.class, couponWithObject);

    }
}
