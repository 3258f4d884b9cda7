/*
 * Routes taps on the main screen's search control to MainActivity.onClick, so that one activity
 * method handles both main-screen controls wired here.
 */
package app.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalterix.whatbuytoday.module.MainActivity;
import com.dalterix.whatbuytoday.module.MainActivity_ViewBinding;

/**
 * Same forwarding as the other main listener: debounced clicks go to onClick, and the stored
 * binding is never read.
 */
public class MainSearchClickListener extends DebouncingOnClickListener {

    public final MainActivity mainActivity;
    public final MainActivity_ViewBinding mainActivityViewBinding;

    public MainSearchClickListener(MainActivity_ViewBinding activityViewBinding, MainActivity activity) {
        mainActivityViewBinding = activityViewBinding;
        mainActivity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is forwarded as is.
        mainActivity.onClick(view);
    }
}
