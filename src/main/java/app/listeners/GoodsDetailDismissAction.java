/*
 * Action that closes GoodsDetailActivity's loading dialog when run; it has no other effect.
 */
package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import io.reactivex.functions.Action;

/**
 * 隐藏加载对话框
 */
public class GoodsDetailDismissAction implements Action {

    public final GoodsDetailActivity activity;

    public GoodsDetailDismissAction(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        GoodsDetailActivity.getLoadingDialog(activity).dismiss();
    }
}
