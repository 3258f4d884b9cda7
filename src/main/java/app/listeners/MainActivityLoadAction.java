/*
 * Completion action for a main-screen page load: it clears the activity's loading flag and closes
 * whichever progress indicator the request used.
 */
package app.listeners;

import com.dalterix.whatbuytoday.module.MainActivity;

import io.reactivex.functions.Action;

public class MainActivityLoadAction implements Action {
    public final MainActivity activity;
    public final int page;
    public final boolean refresh;

    public MainActivityLoadAction(MainActivity mainActivity, int page, boolean refresh) {
        this.activity = mainActivity;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void run() throws Exception {
        // Only a first-page load that is not a refresh dismisses the loading dialog. Refreshes
        // stop the swipe spinner below, and later pages touch neither.
        if (this.page == 1 && !refresh) {
            MainActivity.getLoadingDialog(activity).dismiss();
        }
        MainActivity.setLoading(activity, false);
        if (refresh) {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
