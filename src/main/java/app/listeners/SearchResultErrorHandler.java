/*
 * Error handler for a search request. For an ApiException carrying the network or data-format
 * code, it shows a matching short toast. For every error, it sets the footer to SHOW_ERROR and
 * calls finishLoading with the captured page and refresh flag.
 */
package app.listeners;

import app.support.ToastUtil;
import app.net.ApiException;
import app.net.ExceptionHandler;

import com.dalterix.whatbuytoday.module.SearchResultActivity;
import com.dalterix.whatbuytoday.constants.LoadingFooterStatus;

import io.reactivex.functions.Consumer;

public class SearchResultErrorHandler implements Consumer<Throwable> {
    public final SearchResultActivity activity;
    public final int page;
    public final boolean refresh;

    public SearchResultErrorHandler(SearchResultActivity searchResultActivity, int page, boolean refresh) {
        this.activity = searchResultActivity;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            // Other ApiException codes and non-API errors show no toast but still reach the footer
            // update below.
            if (exception.getCode().equals(ExceptionHandler.ERR_NETWORK)) {
                ToastUtil.showShort("网络异常");
            } else if (exception.getCode().equals(ExceptionHandler.ERR_DATA_FORMAT)) {
                ToastUtil.showShort("数据异常");
            }
        }
        SearchResultActivity.updateFooterState(activity, LoadingFooterStatus.SHOW_ERROR);
        SearchResultActivity.finishLoading(activity, page, refresh);
    }
}
