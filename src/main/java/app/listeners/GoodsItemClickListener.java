/*
 * Opens the goods detail screen when an item in the main activity's goods list is tapped, looking
 * up the tapped coupon object by its position in the goods adapter's list.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.base.GoodsBaseAdapter;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;
import com.dalterix.whatbuytoday.module.MainActivity;

public class GoodsItemClickListener implements GoodsBaseAdapter.GoodsClickListener {

    public final MainActivity mainActivity;

    public GoodsItemClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(int position) {
        // The item is read at tap time, so the position must index the adapter's current goods
        // list.
        TaokeCouponWithObject taokeCoupon = MainActivity.getGoodsAdapter(mainActivity).getGoods().get(position);
        MainActivity.openGoodsDetailFromList(mainActivity,GoodsDetailActivity.class,taokeCoupon);
    }
}
