/*
 * Wires the detail screen's to-top control to GoodsDetailActivity.onClick. The clicked view is
 * passed through, and the activity method decides what the tap does.
 */
package app.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity_ViewBinding;

/**
 * Identical forwarding to the other detail listener: debounced clicks go to onClick, and the
 * binding is kept unused.
 */
public class GoodsDetailToTopClickListener extends DebouncingOnClickListener {

    public final GoodsDetailActivity goodsDetailActivity;
    public final GoodsDetailActivity_ViewBinding goodsDetailActivityViewBinding;

    public GoodsDetailToTopClickListener(GoodsDetailActivity_ViewBinding activityViewBinding, GoodsDetailActivity activity) {
        goodsDetailActivityViewBinding = activityViewBinding;
        goodsDetailActivity = activity;
    }

    @Override
    public void doClick(View view) {
        // Called by the base class only for clicks that pass its debounce check.
        goodsDetailActivity.onClick(view);
    }
}
