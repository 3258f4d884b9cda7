package app.listeners;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dalterix.whatbuytoday.module.MainActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * 主页面权限管理工具类
 */
public final class MainPermissions {
    
    // 权限请求码
    public static final int PERMISSION_REQUEST_CODE = 1;
    
    // 所需权限列表
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE
    };
    
    /**
     * 检查权限
     * @param activity Activity组件
     */
    public static void checkPermissions(@NonNull MainActivity activity) {
        // If hasSelfPermissions returns true for the list, the network step runs at once. Otherwise the system
        // prompt is raised with PERMISSION_REQUEST_CODE.
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.requestNetworkPermissions();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }
    
    /**
     * 处理权限请求结果
     * @param activity Activity组件
     * @param requestCode 请求码
     * @param grantResults 权限授予结果
     */
    public static void handlePermissionResult(@NonNull MainActivity activity, int requestCode, int[] grantResults) {
        // Other request codes are ignored. If verifyPermissions rejects the results, nothing runs and nothing
        // is requested again.
        if (requestCode == PERMISSION_REQUEST_CODE && PermissionUtils.verifyPermissions(grantResults)) {
            activity.requestNetworkPermissions();
        }
    }
}
