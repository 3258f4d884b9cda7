/*
 * Success handler for a goods-discount page request. It parses the JSON response into a coupon
 * list and passes it to showGoods. For later pages it appends the coupons to the adapter; for page
 * 1 it replaces the adapter's contents and scrolls to the top. It then sets the footer state, and
 * when the list is empty it calls setHasMore with false. The finish action and scroll listener
 * read hasMore before advancing or requesting pages.
 */
package app.listeners;

import app.support.BeanParser;

import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.GoodsDiscountActivity;
import com.dalterix.whatbuytoday.constants.LoadingFooterStatus;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONObject;

public class GoodsDiscountPageLoader implements Consumer<Object> {
    public final GoodsDiscountActivity activity;
    public final int page;

    public GoodsDiscountPageLoader(GoodsDiscountActivity goodsDiscountActivity, int page) {
        this.activity = goodsDiscountActivity;
        this.page = page;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The response must be a JSONObject; any other object makes this cast throw a
        // ClassCastException.
        List<TaokeCouponWithObject> goods = BeanParser.parseCouponList((JSONObject) o);
        GoodsDiscountActivity.showGoods(activity, goods);
        int goodsSize = goods.size();
        if (page != 1){
            GoodsDiscountActivity.getGoodsAdapter(activity).appendGoods(goods);
        }else{
            GoodsDiscountActivity.getGoodsAdapter(activity).replaceGoods(goods);
            activity.goodsDiscountRecyclerView.smoothScrollToPosition(0);
        }
        // SHOW_NO_MORE is used only when a later page comes back empty. Every other success uses
        // HIDDEN_ALL.
        if (page != 1 && goodsSize == 0) {
            GoodsDiscountActivity.updateFooterState(activity, LoadingFooterStatus.SHOW_NO_MORE);
        } else {
            GoodsDiscountActivity.updateFooterState(activity, LoadingFooterStatus.HIDDEN_ALL);
        }
        // Example: an empty page 1 shows HIDDEN_ALL, yet hasMore is still set to false here.
        if (goods.size() == 0) {
            GoodsDiscountActivity.setHasMore(activity, false);
        }
    }
}
