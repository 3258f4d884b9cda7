/*
 * Receives the background upgrade download's callbacks. Success posts an UpgradeEvent with the
 * file path on the default EventBus, and both success and error stop the service. Progress is only
 * logged.
 */
package app.service.upgrade;

import android.util.Log;

import com.dalterix.whatbuytoday.event.UpgradeEvent;
import com.dalterix.whatbuytoday.service.UpgradeBackgroundService;

import app.support.DownloadHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台下载新版本的结果回调。下载完成后通知界面安装，下载结束后停止服务。
 */
public class UpgradeDownloadCallback implements DownloadHelper.DownloadListener {

    public final UpgradeBackgroundService service;

    public UpgradeDownloadCallback(UpgradeBackgroundService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String path) {
        Log.i("###", "后台下载完成：" + path);
        EventBus.getDefault().post(new UpgradeEvent(path));
        // The event is posted before stopSelf, so subscribers are notified while the service is
        // still running.
        service.stopSelf();
    }

    /**
     * e is null when the request failed or the response had no body.
     */
    @Override
    public void onError(Exception e) {
        // When e is null, string concatenation logs the text null.
        Log.i("###", "后台下载出错--" + e);
        service.stopSelf();
    }

    @Override
    public void onProgress(int progress) {
        // Only logged; nothing is forwarded to any screen.
        Log.i("###", "后台下载progress=" + progress);
    }
}
