/*
 * Tracks the Tencent X5 (TBS) kernel download and install by writing an info line under the myApp_
 * tag at each stage; none of the callbacks changes any state.
 */
package app.init;

import android.util.Log;

import com.dalterix.whatbuytoday.MyApplication;
import com.tencent.smtt.sdk.TbsListener;

/**
 * X5内核下载状态监听
 */
public class TbsDownloadListener implements TbsListener {

    public final MyApplication application;

    public TbsDownloadListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onDownloadFinish(int i) {
        Log.i("myApp_", "    内核下载完成");
    }

    @Override
    public void onDownloadProgress(int progress) {
        // Can be called many times while the download runs, and each call appends the progress
        // value it receives to the logged text.
        Log.i("myApp_", "    内核下载完成" + progress);
    }

    @Override
    public void onInstallFinish(int i) {
        Log.i("myApp_", "    内核安装完成");
    }

}
