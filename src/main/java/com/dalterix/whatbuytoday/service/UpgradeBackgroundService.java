/*
 * Starts an APK download when the service is started with an intent carrying a URL, a save path
 * and a file name, and passes the work's outcome to a callback that receives this service. It
 * cannot be bound.
 */
package com.dalterix.whatbuytoday.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.support.DownloadHelper;
import app.service.upgrade.UpgradeDownloadCallback;

import org.apache.commons.lang3.StringUtils;

public class UpgradeBackgroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent.
        if (intent != null) {
            String downloadUrl = intent.getStringExtra("download_url");
            String savePath = intent.getStringExtra("save_path");
            String apkName = intent.getStringExtra("file_name");

            // All three extras must be non-blank; if any is missing or only whitespace, nothing is
            // downloaded and no error is raised.
            if (!StringUtils.isBlank(downloadUrl) && !StringUtils.isBlank(apkName) && !StringUtils.isBlank(savePath)) {
                startDownload(downloadUrl, savePath, apkName);
            }
        }

        // The default from Service is START_STICKY, which is why a null intent is checked above.
        return super.onStartCommand(intent, flags, startId);

    }

    private void startDownload(final String downloadUrl, final String savePath, final String apkName) {
        DownloadHelper.download(savePath, apkName, downloadUrl, new UpgradeDownloadCallback(this));

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
