/*
 * Forwards page start and finish, main-frame load errors and HTTP errors to a BrowserCallback,
 * each after the base WebViewClient has handled it. The base class handles an SSL error first, and
 * then the load is cancelled; the callback is not told. URL loading is routed three ways: blank
 * URLs are swallowed, URLs accepted by RegexUtil.isUrl stay in the WebView, and anything else is
 * posted as an IntentAppEvent on the default EventBus.
 */
package app.browser;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.dalterix.whatbuytoday.event.IntentAppEvent;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.support.RegexUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class BrowserWebViewClient extends WebViewClient {

    public Map<String, Boolean> loadingStates = new HashMap<>();
    /**
     * Must be non-null: the page and error handlers call it without a check.
     */
    public BrowserCallback callback;

    public BrowserWebViewClient(BrowserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        callback.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);

        callback.onPageStarted(webView, url, favicon);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Failures of sub-resources such as images or scripts are dropped here, so the callback
        // only hears about errors loading the page itself.
        if (request.isForMainFrame()) {
            callback.onReceivedError(webView, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);

        // Unlike onReceivedError, this passes on HTTP errors for every request, including
        // sub-resources.
        callback.onReceivedHttpError(webView, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(webView, handler, error);
        // 证书无效时不继续加载
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // 为空时不操作
        if (StringUtils.isBlank(url)) {
            // Returning true marks the URL as handled, so a blank URL leads to no navigation at
            // all.
            return true;
        }
        // 如果是地址，则让网页自己处理
        if (RegexUtil.isUrl(url)) {
            // False lets the WebView load the URL in place.
            return false;
        }
        // 不是地址则另起意图操作
        EventBus.getDefault().post(new IntentAppEvent(url));
        // True stops the WebView from trying to load the non-URL string after it has been posted.
        return true;
    }
}
