/*
 * Shows a short toast from any thread. When the caller is not on the main thread, the toast is
 * posted to a Handler bound to the main looper.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalterix.whatbuytoday.MyApplication;

public class ToastUtil {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 短时间显示提示，可以在任意线程调用
     */
    public static void showShort(final String message) {
        // Comparing loopers tells whether this is the main thread. A background thread without a
        // looper gets null here and so takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
