/*
 * Connects a package download to a progress dialog. Progress updates move the dialog's bar,
 * success dismisses the dialog and installs the downloaded file through the main activity, and an
 * error dismisses the dialog and shows a short toast.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import com.dalterix.whatbuytoday.module.MainActivity;

import app.support.DownloadHelper;
import app.support.ToastUtil;

import java.io.File;

public class DownloadProgressCallback implements DownloadHelper.DownloadListener {

    public final MainActivity mainActivity;
    public final ProgressDialog progressDialog;

    public DownloadProgressCallback(MainActivity mainActivity, ProgressDialog progressDialog) {
        this.mainActivity = mainActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(String filePath) {
        progressDialog.dismiss();
        File apkFile = new File(filePath);
        // Installation is attempted only when the path names an existing regular file; otherwise
        // the dialog closes with no message.
        if (apkFile.isFile()) {
            MainActivity.installPackage(mainActivity,apkFile);
        }
    }

    @Override
    public void onProgress(int progress) {
        // The value goes straight to the dialog, so its scale must match the dialog's maximum.
        progressDialog.setProgress(progress);
        Log.i("###","progress=" + progress);
    }

    @Override
    public void onError(Exception ex) {
        Log.i("###","error--" + ex);
        progressDialog.dismiss();
        ToastUtil.showShort("出错了~");
    }
}
