package app.listeners;

import com.kepler.jd.Listener.OpenAppAction;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

public class GoodsDetailOpenAppListener implements OpenAppAction {

    public final GoodsDetailActivity activity;

    public GoodsDetailOpenAppListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status) {
        // Any status other than STATUS_OPENING clears the stored task. STATUS_OPENING leaves it in place.
        if (status != OpenAppAction.STATUS_OPENING) {
            GoodsDetailActivity.setJdTask(activity, null);
        }
    }
}
