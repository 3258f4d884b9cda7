/*
 * Runs the location permission flow for the browser activity. requestLocationPermission reports a
 * grant at once if both permissions are already held, shows a rationale with a callback when the
 * system asks for one, and otherwise requests the permissions directly. The activity must pass its
 * permission results to onRequestPermissionsResult, which matches the shared request code and
 * reports a grant or a denial.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dalterix.whatbuytoday.module.BrowserActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class LocationPermissionHelper {

  /**
   * The direct request, the rationale path and the result check all share this code, so results
   * from either request path land in the same case.
   */
  public static final int REQUEST_CODE_LOCATION = 0;

  public static final String[] LOCATION_PERMISSIONS = {
      android.Manifest.permission.ACCESS_COARSE_LOCATION,
      android.Manifest.permission.ACCESS_FINE_LOCATION
  };

  public static String[] getLocationPermissions() {
    return LOCATION_PERMISSIONS;
  }

  public static void requestLocationPermission(@NonNull BrowserActivity browserActivity) {
    if (PermissionUtils.hasSelfPermissions(browserActivity, LOCATION_PERMISSIONS)) {
      browserActivity.onLocationGranted();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(browserActivity, LOCATION_PERMISSIONS)) {
      browserActivity.onLocationRationale(new LocationPermissionCallback(browserActivity));
    } else {
      ActivityCompat.requestPermissions(browserActivity, LOCATION_PERMISSIONS,REQUEST_CODE_LOCATION);
    }
  }

  /**
   * A weak reference lets the activity be collected while the rationale is showing, and both
   * methods do nothing once it is gone.
   */
  private static final class LocationPermissionCallback implements PermissionRequest {
    public final WeakReference<BrowserActivity> activityRef;

    public LocationPermissionCallback(@NonNull BrowserActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void proceed() {
      BrowserActivity browserActivity = activityRef.get();
      if (browserActivity == null) {
        return;
      }
      ActivityCompat.requestPermissions(browserActivity, LocationPermissionHelper.getLocationPermissions(), REQUEST_CODE_LOCATION);
    }

    @Override
    public void cancel() {
      BrowserActivity browserActivity = activityRef.get();
      if (browserActivity == null) {
        return;
      }
      browserActivity.onLocationDenied();
    }
  }

  public static void onRequestPermissionsResult(@NonNull BrowserActivity browserActivity, int requestCode, int[] grantResults) {
    // Results for any other request code are ignored.
    switch(requestCode) {
      case REQUEST_CODE_LOCATION :
        // Every entry must be granted to take the grant path, and an empty result array counts as
        // denied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          browserActivity.onLocationGranted();
        } else {
          browserActivity.onLocationDenied();
        }
        break;
    }
  }
}
