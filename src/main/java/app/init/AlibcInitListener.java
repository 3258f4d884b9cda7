/*
 * Receives the result of the Alibaba Baichuan trade SDK's initialization and writes one info line
 * under the myApp_ tag for success or for failure; neither callback changes any state.
 */
package app.init;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.dalterix.whatbuytoday.MyApplication;

/**
 * 阿里百川初始化结果回调
 */
public class AlibcInitListener implements AlibcTradeInitCallback {

    public final MyApplication application;

    public AlibcInitListener(MyApplication application) {
        this.application = application;
    }

    /**
     * 初始化成功
     */
    @Override
    public void onSuccess() {
        Log.i("myApp_", "Alibaba--初始化成功");
    }

    /**
     * 初始化失败
     */
    @Override
    public void onFailure(int code, String msg) {
        Log.i("myApp_", "Alibaba--初始化失败");
    }

}
