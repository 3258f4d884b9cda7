/*
 * Passes banner taps from the activity banner adapter to the main activity, which opens the jump
 * link carried by the tapped banner entry.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.ActivityBannerAdapter;
import com.dalterix.whatbuytoday.bean.Activity;
import com.dalterix.whatbuytoday.module.MainActivity;

public class BannerClickListener implements ActivityBannerAdapter.ActivityClickListener {

    public final MainActivity mainActivity;

    public BannerClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onActivityClick(Activity activity) {
        // The link is passed on as stored on the entry, with no blank check here.
        MainActivity.openBannerLink(mainActivity,activity.getJumpLink());
    }
}
