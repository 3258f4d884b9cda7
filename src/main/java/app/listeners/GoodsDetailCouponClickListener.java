/*
 * Turns a tap on a related-goods grid cell into a coupon load. The tapped position is looked up in
 * the grid adapter's current list, and that coupon's identification is passed to
 * GoodsDetailActivity.invokeLoadCoupon.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.base.GoodsBaseAdapter;
import com.dalterix.whatbuytoday.bean.TaokeCoupon;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

/**
 * 商品详情相关优惠券点击监听
 */
public class GoodsDetailCouponClickListener implements GoodsBaseAdapter.GoodsClickListener {

    public final GoodsDetailActivity activity;

    public GoodsDetailCouponClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position must index the adapter's current goods list, or get throws.
        TaokeCoupon relatedCoupon =
                GoodsDetailActivity.getGridAdapter(activity).getGoods().get(position);
        String identification = relatedCoupon.getIdentification();
        GoodsDetailActivity.invokeLoadCoupon(activity, identification);
    }
}
