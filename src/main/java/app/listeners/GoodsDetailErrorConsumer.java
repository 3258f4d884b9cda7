package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * 商品详情错误处理器
 */
public class GoodsDetailErrorConsumer implements Consumer<Throwable> {

    public final GoodsDetailActivity activity;
    public final String errorMessage;

    public GoodsDetailErrorConsumer(GoodsDetailActivity activity, String errorMessage) {
        this.activity = activity;
        this.errorMessage = errorMessage;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The throwable is never inspected. Every error passes errorMessage to the browser jump,
        // then dismisses the dialog.
        GoodsDetailActivity.invokeJumpBrowserSecondary(activity, errorMessage);
        GoodsDetailActivity.getLoadingDialog(activity).dismiss();
    }
}
