/*
 * Exposes goods requests to the UI as RxJava observables of raw strings, with each method
 * forwarding to one shared ApiRequests instance without subscribing. Subscription and threading
 * are left to the caller, except in loadPlatformParameters, which subscribes itself. That method
 * runs the sort-options request through the scheduler and JSON transformers. It then passes the
 * result, any error and completion to consumers that each receive this view model.
 */
package com.dalterix.whatbuytoday.module.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dalterix.whatbuytoday.bean.PlatformParameter;

import app.data.ApiRequests;
import app.goods.callback.GoodsEmptyAction;
import app.goods.callback.GoodsErrorConsumer;
import app.goods.callback.SearchParametersConsumer;
import app.support.BeanParser;
import app.net.ResultTransformer;
import app.net.SchedulerProviderImpl;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class GoodsViewModel extends AndroidViewModel {

    public ApiRequests goodsApi = new ApiRequests();

    public GoodsViewModel(@NonNull Application application) {
        super(application);
    }

    public Observable<String> fetchGoodsDetail(String identification) {
        return goodsApi.getDetail(identification);
    }

    public Observable<String> searchGoods(Map<String, Object> map) {
        return goodsApi.search(map);
    }

    public Observable<String> fetchDiscountGoods(Map<String, Object> map) {
        return goodsApi.getRecommend(map);
    }

    /**
     * Always calls the vpinhui product endpoint, whatever platform the code belongs to.
     */
    public Observable<String> fetchPlatformGoods(Long internalCode) {
        return goodsApi.getVpinhuiProduct(internalCode);
    }

    /**
     * Only the exact lowercase strings "suning" and "vpinhui" match; any other value, including
     * null, returns null, so callers must check the result before subscribing.
     */
    public Observable<String> fetchGoodsByPlatform(String platform, Long productId) {
        if ("suning".equals(platform)) {
            return goodsApi.getSuningProduct(productId);
        } else if ("vpinhui".equals(platform)) {
            return goodsApi.getVpinhuiProduct(productId);
        }
        return null;
    }

    /**
     * Returns null when the static list in BeanParser already has entries, so callers must
     * null-check before disposing; otherwise the result is the live subscription.
     */
    public Disposable loadPlatformParameters() {
        List<PlatformParameter> entities = BeanParser.platformParameters;
        // Only request the list when nothing has been loaded yet.
        if ((entities == null || entities.size() == 0)) {
            return goodsApi.getSortOptions()
                    .compose(SchedulerProviderImpl.getInstance().composeTransformer())
                    .compose(ResultTransformer.jsonTransformer())
                    .subscribe(new SearchParametersConsumer(this), new GoodsErrorConsumer(this), new GoodsEmptyAction(this));
        }
        return null;
    }

}
