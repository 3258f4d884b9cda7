/*
 * A trade callback for the goods detail screen. Both success and failure results are received and
 * ignored, so nothing is reported back to the activity.
 */
package app.listeners;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

public class GoodsTradeCallback implements AlibcTradeCallback {

    public final GoodsDetailActivity goodsDetailActivity;

    public GoodsTradeCallback(GoodsDetailActivity goodsDetailActivity) {
        this.goodsDetailActivity = goodsDetailActivity;
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult tradeResult) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
