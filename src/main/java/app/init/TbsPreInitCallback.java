/*
 * Handles the two stages of X5 (TBS) kernel pre-initialization by logging each one. When the
 * view-level load reports failure, it also clears the kernel's state.
 */
package app.init;

import android.util.Log;

import com.dalterix.whatbuytoday.MyApplication;
import com.tencent.smtt.sdk.QbSdk;

/**
 * X5内核预加载状态回调
 */
public class TbsPreInitCallback implements QbSdk.PreInitCallback {

    public final MyApplication application;

    public TbsPreInitCallback(MyApplication application) {
        this.application = application;
    }

    /**
     * TBS内核检测完毕
     */
    @Override
    public void onCoreInitFinished() {
        Log.i("myApp_", "TBS检测结束******");
    }

    /**
     * TBS内核加载完毕
     *
     * @param isOk 是否加载TBS内核成功
     */
    @Override
    public void onViewInitFinished(boolean isOk) {
        Log.i("myApp_", "TBS加载结果：onViewInitFinished=" + isOk + "******");
        // A successful load leaves everything as it is. The clear call uses the application-wide
        // context from MyApplication.getContext(), not the application field held by this object.
        if (!isOk) {
            // 内核加载失败，清理TBS
            QbSdk.clear(MyApplication.getContext());
        }
    }

}
