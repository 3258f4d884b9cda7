/*
 * Routes taps on the discount screen's to-top control to GoodsDiscountActivity.onClick, the same
 * method the back and search listeners call.
 */
package app.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalterix.whatbuytoday.module.GoodsDiscountActivity;
import com.dalterix.whatbuytoday.module.GoodsDiscountActivity_ViewBinding;

/**
 * Forwards taps to the discount activity's onClick; the debouncing base class collapses rapid
 * repeated taps into one.
 */
public class GoodsDiscountToTopClickListener extends DebouncingOnClickListener {
    public final GoodsDiscountActivity_ViewBinding binding;
    public final GoodsDiscountActivity activity;

    public GoodsDiscountToTopClickListener(GoodsDiscountActivity_ViewBinding binding, GoodsDiscountActivity goodsDiscountActivity){
        this.binding = binding;
        this.activity = goodsDiscountActivity;
    }

    @Override
    public void doClick(View v) {
        // The base class invokes this only for a click that passes its debounce check.
        activity.onClick(v);
    }
}
