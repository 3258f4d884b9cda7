/*
 * Connects a control on the goods detail screen to GoodsDetailActivity.onClick and passes the
 * clicked view on unchanged. Several listeners here call that same method.
 */
package app.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity_ViewBinding;

/**
 * Forwards each click that survives the debounce to the activity's onClick. The stored binding is
 * never read here.
 */
public class GoodsDetailBackClickListener extends DebouncingOnClickListener {

    public final GoodsDetailActivity goodsDetailActivity;
    public final GoodsDetailActivity_ViewBinding goodsDetailActivityViewBinding;

    public GoodsDetailBackClickListener(GoodsDetailActivity_ViewBinding activityViewBinding, GoodsDetailActivity activity) {
        goodsDetailActivityViewBinding = activityViewBinding;
        goodsDetailActivity = activity;
    }

    @Override
    public void doClick(View view) {
        // The base class calls doClick only for a click it lets through, and this view is the one
        // that was tapped.
        goodsDetailActivity.onClick(view);
    }
}
