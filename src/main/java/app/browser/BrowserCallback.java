/*
 * Declares the callback through which BrowserChromeClient and BrowserWebViewClient hand WebView
 * page events to the code that owns the browser. Each method receives the WebView that raised the
 * event.
 */
package app.browser;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView回调接口
 */
public interface BrowserCallback {
    /**
     * Progress arrives as a boxed Integer; BrowserChromeClient passes its primitive int, which
     * Java autoboxes.
     */
    void onProgressChanged(WebView webView, Integer newProgress);

    void onReceivedIcon(WebView webView, Bitmap icon);

    void onReceivedTitle(WebView webView, String title);

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url);

    void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error);

    void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response);
}
