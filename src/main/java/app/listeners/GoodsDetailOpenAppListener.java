package app.listeners;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

public class GoodsDetailOpenAppListener implements OpenAppAction {

    public final GoodsDetailActivity activity;

    public GoodsDetailOpenAppListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status) {
        // Any status other than 1 clears the stored task. Status 1 leaves it in place.
        if (status != 1) {
            GoodsDetailActivity.setJdTask(activity, (KelperTask) null);
        }
    }
}
