/*
 * Converts dp to pixels using the current display density, and reads the screen size in pixels.
 * Both read the context's resources at call time.
 */
package app.support;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /**
     * dp转px，四舍五入。例如密度3.0时16dp为48px。
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Only a second name for dpToPx, so both give the same rounded pixel count.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * 屏幕尺寸，[0]为宽，[1]为高，单位px
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
