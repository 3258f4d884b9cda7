/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd.login.KeplerApiManager), which no registry
 * serves. Written from the app's callers (GoodsDetailActivity, app.init.KeplerInitListener,
 * app.listeners.GoodsDetailOpenAppListener), not from the vendor's code.
 */
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import org.json.JSONException;

/**
 * Hands a JD URL on with an ACTION_VIEW intent and reports its status to the OpenAppAction.
 */
public class KeplerApiManager {

    private static final KeplerApiManager WEB_VIEW_SERVICE = new KeplerApiManager();

    private KeplerApiManager() {
    }

    /**
     * Starts the SDK. Opening a URL needs nothing set up, so the start always succeeds; the key
     * and secret are the caller's and are not checked here.
     */
    public static void asyncInitSdk(Application application, String appKey, String keySecret,
                                    AsyncInitListener listener) {
        listener.onSuccess();
    }

    public static KeplerApiManager getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    /**
     * Reports STATUS_OPENING at once, then on the main thread hands the URL on unless the returned
     * task has been cancelled by then, and reports STATUS_OPENED, STATUS_FAILED or
     * STATUS_CANCELLED. The hand-on does not wait, so timeoutMillis is never reached. The JSON
     * exception is declared for the caller, which catches it; nothing here throws it.
     */
    public KelperTask openJDUrlPage(final String url, KeplerAttachParameter attachParameter,
                                    final Context context, final OpenAppAction action,
                                    int timeoutMillis) throws JSONException {
        final KelperTask task = new KelperTask();
        action.onStatus(OpenAppAction.STATUS_OPENING);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (task.isCancel()) {
                    action.onStatus(OpenAppAction.STATUS_CANCELLED);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    action.onStatus(OpenAppAction.STATUS_FAILED);
                    return;
                }
                action.onStatus(OpenAppAction.STATUS_OPENED);
            }
        });
        return task;
    }
}
