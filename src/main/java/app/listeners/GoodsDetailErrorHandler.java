/*
 * Error handler for goods-detail requests: an ApiException with the network or data-format code
 * shows a short toast, and the loading dialog is dismissed for every throwable.
 */
package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import app.net.ApiException;
import app.net.ExceptionHandler;
import app.support.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * 商品详情错误处理器
 */
public class GoodsDetailErrorHandler implements Consumer<Throwable> {

    public final GoodsDetailActivity activity;

    public GoodsDetailErrorHandler(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Non-ApiException errors, and ApiException codes other than these two, show no toast but
        // still reach the dismiss below.
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (apiException.getCode().equals(ExceptionHandler.ERR_NETWORK)) {
                ToastUtil.showShort("网络异常");
            } else if (apiException.getCode().equals(ExceptionHandler.ERR_DATA_FORMAT)) {
                ToastUtil.showShort("数据异常");
            }
        }
        GoodsDetailActivity.getLoadingDialog(activity).dismiss();
    }
}
