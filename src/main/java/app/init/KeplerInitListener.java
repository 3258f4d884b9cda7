/*
 * Receives the result of the JD Kepler SDK's asynchronous initialization and writes one info line
 * under the myApp_ tag for success or for failure; it changes no state.
 */
package app.init;

import android.util.Log;

import com.kepler.jd.Listener.AsyncInitListener;
import com.dalterix.whatbuytoday.MyApplication;

/**
 * 京东SDK初始化结果回调
 */
public class KeplerInitListener implements AsyncInitListener {

    public final MyApplication application;

    public KeplerInitListener(MyApplication application) {
        this.application = application;
    }

    /**
     * 初始化成功
     */
    @Override
    public void onSuccess() {
        Log.i("myApp_", "Kepler--初始化成功");
    }

    /**
     * 初始化失败
     */
    @Override
    public void onFailure() {
        Log.i("myApp_", "Kepler--初始化失败");
    }

}
