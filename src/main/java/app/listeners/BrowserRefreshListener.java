/*
 * Handles the browser screen's pull-to-refresh gesture by reloading the web view and recording on
 * the activity that a refresh is in progress.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalterix.whatbuytoday.module.BrowserActivity;

public class BrowserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final BrowserActivity browserActivity;

    public BrowserRefreshListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onRefresh() {
        browserActivity.webView.reload();
        // BrowserStopRefreshRunnable later clears this same flag and hides the spinner.
        BrowserActivity.setRefreshing(browserActivity, true);
    }
}
