/*
 * A runnable that ends a browser refresh: it hides the swipe layout's spinner and clears the
 * refreshing flag that BrowserRefreshListener set.
 */
package app.listeners;

import com.dalterix.whatbuytoday.module.BrowserActivity;

public class BrowserStopRefreshRunnable implements Runnable {

    public final BrowserActivity browserActivity;

    public BrowserStopRefreshRunnable(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void run() {
        browserActivity.swipeRefreshLayout.setRefreshing(false);
        BrowserActivity.setRefreshing(browserActivity, false);
    }
}
