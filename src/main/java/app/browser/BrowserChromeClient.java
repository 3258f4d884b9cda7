/*
 * Relays WebView chrome events for progress, favicon and title to a BrowserCallback, each after
 * the base WebChromeClient has handled it. A page's geolocation request gets the default prompt
 * handling and is also broadcast over the default EventBus. Console messages get only the default
 * handling.
 */
package app.browser;

import android.graphics.Bitmap;

import com.dalterix.whatbuytoday.event.BrowserEvent;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

public class BrowserChromeClient extends WebChromeClient {

    /**
     * Set by the constructor and called without a null check by the progress, icon and title
     * handlers, so it must be non-null before the WebView reports any of those events.
     */
    public BrowserCallback callback;

    public BrowserChromeClient(BrowserCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Nothing is relayed to the callback here; the return value is whatever the base class
        // decides.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // The default prompt handling runs first, then a "location" BrowserEvent is handed to
        // EventBus.getDefault().post(...).
        EventBus.getDefault().post(new BrowserEvent(BrowserEvent.EVENT_LOCATION, "webview需要定位"));
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // The int progress is autoboxed to the Integer that BrowserCallback declares.
        callback.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap icon) {
        super.onReceivedIcon(webView, icon);
        callback.onReceivedIcon(webView, icon);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        callback.onReceivedTitle(webView, title);
    }
}
