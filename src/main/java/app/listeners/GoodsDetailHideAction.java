package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import io.reactivex.functions.Action;

/**
 * 隐藏加载对话框
 */
public class GoodsDetailHideAction implements Action {

    public final GoodsDetailActivity activity;

    public GoodsDetailHideAction(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        // Dismisses the detail loading dialog on every run, with no condition.
        GoodsDetailActivity.getLoadingDialog(activity).dismiss();
    }
}
