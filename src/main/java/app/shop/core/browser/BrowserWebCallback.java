/*
 * Turns WebView page events into updates on a BrowserActivity: the page title becomes the screen
 * title, load progress drives the progress bar, and a failed load leads to attachWebView. The page
 * start, icon and HTTP error callbacks do nothing.
 */
package app.shop.core.browser;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.dalterix.whatbuytoday.module.BrowserActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import app.browser.BrowserCallback;

public class BrowserWebCallback implements BrowserCallback {

    public final BrowserActivity browserActivity;

    public BrowserWebCallback(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Below Android 6.0 the request-based error callback is not delivered, so an error page is
        // recognised by its title. For example, a title of "404 Not Found" triggers attachWebView,
        // and the title is still set afterwards.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
            BrowserActivity.attachWebView(this.browserActivity, view);
        }
        BrowserActivity.setTitleTextStatic(this.browserActivity, title);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("###","当前加载URL=" + view.getUrl());
    }

    @Override
    public void onProgressChanged(WebView view, Integer newProgress) {
        // At 90 or more the bar is hidden. At 10 or less it is shown, since a new load is
        // starting. For example, 5 shows the bar at 5, 50 only sets 50, and 95 hides it.
        if (newProgress >= 90) {
            BrowserActivity.hideProgressBarStatic(this.browserActivity);
        } else {
            if (newProgress <= 10) {
                BrowserActivity.showProgressBar(this.browserActivity);
            }
            this.browserActivity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Every resource error reported here leads to attachWebView, and on older versions the
        // title check above does the same.
        BrowserActivity.attachWebView(this.browserActivity, view);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }
}
