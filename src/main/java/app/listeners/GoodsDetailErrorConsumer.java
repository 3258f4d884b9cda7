package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * 商品详情错误处理器
 */
public class GoodsDetailErrorConsumer implements Consumer<Throwable> {

    public final GoodsDetailActivity activity;
    public final String fallbackUrl;

    public GoodsDetailErrorConsumer(GoodsDetailActivity activity, String fallbackUrl) {
        this.activity = activity;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The throwable is never inspected. Every error passes fallbackUrl to the browser jump,
        // then dismisses the dialog.
        GoodsDetailActivity.invokeJumpBrowser(activity, fallbackUrl);
        GoodsDetailActivity.getLoadingDialog(activity).dismiss();
    }
}
