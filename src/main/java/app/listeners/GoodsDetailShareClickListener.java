/*
 * Routes taps on the detail screen's share control to GoodsDetailActivity.onClick, the same method
 * the other detail listeners call. The view is passed through as received.
 */
package app.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity_ViewBinding;

/**
 * Forwards taps to the detail activity's onClick; the ButterKnife debouncing base class collapses
 * rapid repeated taps into one.
 */
public class GoodsDetailShareClickListener extends DebouncingOnClickListener {
    public final GoodsDetailActivity_ViewBinding binding;
    public final GoodsDetailActivity activity;

    public GoodsDetailShareClickListener(GoodsDetailActivity_ViewBinding binding, GoodsDetailActivity goodsDetailActivity){
        this.binding = binding;
        this.activity = goodsDetailActivity;
    }

    @Override
    public void doClick(View v) {
        // Reached only through the base class's onClick, after its debounce check has passed.
        activity.onClick(v);
    }
}
