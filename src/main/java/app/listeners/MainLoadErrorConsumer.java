/*
 * Handles a failed main-page load. It closes the loading dialog for a first, non-refresh load and,
 * when useCache is set, replays cached data through MainActivity.dispatchResponse. It then shows a
 * toast for network or data-format errors and resets the footer, the loading flag and the refresh
 * spinner. page, refresh and useCache are fixed per request when the consumer is built.
 */
package app.listeners;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.module.MainActivity;
import com.dalterix.whatbuytoday.constants.LoadingFooterStatus;

import app.net.ApiException;
import app.net.ExceptionHandler;
import app.support.ToastUtil;

import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.StringUtils;

import org.json.JSONObject;

/**
 * 主页面加载错误处理器
 */
public class MainLoadErrorConsumer implements Consumer<Throwable> {

    public final MainActivity mainActivity;
    public final int page;
    public final boolean refresh;
    public final boolean useCache;

    public MainLoadErrorConsumer(MainActivity activity, int page, boolean refresh, boolean useCache) {
        this.mainActivity = activity;
        this.page = page;
        this.refresh = refresh;
        this.useCache = useCache;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // 隐藏加载对话框
        if (page == 1 && !refresh) {
            MainActivity.getLoadingDialog(mainActivity).dismiss();
        }

        // 尝试使用缓存数据
        if (useCache) {
            // Any failure reading or parsing the cache is only printed, so the error UI below
            // still runs; a blank cache is skipped.
            try {
                String cacheData = MyApplication.getCacheData();
                if (!StringUtils.isBlank(cacheData)) {
                    MainActivity.dispatchResponse(mainActivity, new JSONObject(cacheData), page);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 显示错误信息
        ApiException apiException = (ApiException) throwable;
        // The cast requires the throwable to be an ApiException; other codes show no toast.
        if (apiException.getCode().equals(ExceptionHandler.ERR_NETWORK)) {
            ToastUtil.showShort("网络异常");
        } else if (apiException.getCode().equals(ExceptionHandler.ERR_DATA_FORMAT)) {
            ToastUtil.showShort("数据异常");
        }

        // 更新UI状态
        MainActivity.setFooterState(mainActivity, LoadingFooterStatus.SHOW_ERROR);
        // The footer error state and loading=false are set even when cached data was dispatched
        // above.
        MainActivity.setLoading(mainActivity, false);
        if (refresh) mainActivity.swipeRefreshLayout.setRefreshing(false);
    }
}
