/*
 * RxJava error handler that shows a short toast for the ApiException network or data-format codes
 * and otherwise ignores the error.
 */
package app.goods.callback;

import app.support.ToastUtil;
import app.net.ApiException;
import app.net.ExceptionHandler;

import com.dalterix.whatbuytoday.module.viewmodel.GoodsViewModel;

import io.reactivex.functions.Consumer;

public class GoodsErrorConsumer implements Consumer<Throwable> {

    public final GoodsViewModel viewModel;

    public GoodsErrorConsumer(GoodsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Errors of any other type, and ApiException codes other than the two checked below, end
        // here with no message shown.
        if(throwable instanceof ApiException){
            ApiException apiError = (ApiException) throwable;
            // getCode() must not be null here, or equals throws.
            if(apiError.getCode().equals(ExceptionHandler.ERR_NETWORK)){
                ToastUtil.showShort("网络异常");
            }else if(apiError.getCode().equals(ExceptionHandler.ERR_DATA_FORMAT)){
                ToastUtil.showShort("数据异常");
            }
        }
    }
}
