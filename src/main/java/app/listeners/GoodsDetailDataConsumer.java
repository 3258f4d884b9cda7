/*
 * Receives the goods-detail response as a JSONObject and parses it with
 * BeanParser.parseCouponDetail. The parts then go into GoodsDetailActivity in order: banner media,
 * the coupon binding, the related-goods grid, and last the stored coupon.
 */
package app.listeners;

import com.dalterix.whatbuytoday.bean.TaokeCoupon;
import com.dalterix.whatbuytoday.bean.TaokeCouponPic;
import com.dalterix.whatbuytoday.bean.TaokeCouponVideo;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import app.support.BeanParser;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品详情数据消费者
 */
public class GoodsDetailDataConsumer implements Consumer<Object> {

    public final GoodsDetailActivity activity;

    public GoodsDetailDataConsumer(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        Map<String, Object> serverData = BeanParser.parseCouponDetail((JSONObject) o);
        // The scroll reset runs before the null check, so a null parse result still returns the
        // view to the top but changes nothing else.
        activity.container.smoothScrollTo(0, 0);

        if (serverData != null) {
            TaokeCouponWithObject couponObj = (TaokeCouponWithObject) serverData.get("detail");
            List<TaokeCoupon> relatedList = (List<TaokeCoupon>) serverData.get("relatedList");
            List<TaokeCouponPic> couponPics = couponObj.getTaokeCouponPicList();
            List<TaokeCouponVideo> couponVideo = couponObj.getTaokeCouponVideoList();

            // The banner is set up when at least one of the picture and video lists is present; it
            // is skipped only when both are null.
            if (couponPics != null || couponVideo != null) {
                GoodsDetailActivity.invokeSetupBanner(activity, couponPics, couponVideo);
            }

            GoodsDetailActivity.invokeBindCoupon(activity, couponObj);

            // An empty or missing related list leaves the grid's previous contents in place.
            if (relatedList != null && relatedList.size() != 0) {
                GoodsDetailActivity.invokeUpdateGrid(activity, relatedList);
            }
            GoodsDetailActivity.setCoupon(activity, couponObj);
        }
    }
}
