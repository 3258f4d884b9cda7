/*
 * Static helpers that ask the package manager about installed packages and open another app
 * through a view intent. The two lookups turn a missing package into a return value instead of an
 * exception.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppLauncher {

    /**
     * 判断手机上是否安装了某个应用
     *
     * @param packageName 应用包名
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags of 0 ask only for basic package info. A normal return means installed, and
            // NameNotFoundException means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 当前应用的版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Reads the current app's own package, so the catch below returns 0 only when that
            // lookup fails.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 用链接打开对应的应用。没有应用能打开时抛出ActivityNotFoundException。
     */
    public static void openApp(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
