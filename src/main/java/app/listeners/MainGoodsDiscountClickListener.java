/*
 * Connects the main screen's discount control to MainActivity.onClick and passes the clicked view
 * unchanged. The same activity method also handles the main search control.
 */
package app.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalterix.whatbuytoday.module.MainActivity;
import com.dalterix.whatbuytoday.module.MainActivity_ViewBinding;

/**
 * Clicks reach the activity only through DebouncingOnClickListener, which drops rapid repeats. The
 * binding is stored but never read here.
 */
public class MainGoodsDiscountClickListener extends DebouncingOnClickListener {

    public final MainActivity mainActivity;
    public final MainActivity_ViewBinding mainActivityViewBinding;

    public MainGoodsDiscountClickListener(MainActivity_ViewBinding activityViewBinding, MainActivity activity) {
        mainActivityViewBinding = activityViewBinding;
        mainActivity = activity;
    }

    @Override
    public void doClick(View view) {
        // Called by the base class after its debounce check has passed.
        mainActivity.onClick(view);
    }
}
