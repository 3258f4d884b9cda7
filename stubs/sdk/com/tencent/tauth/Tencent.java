/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which no registry serves.
 * Written from the app's callers (GoodsDetailActivity), not from the vendor's code.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands a QQ or Qzone share on to QQ's app with a plain send intent and reports to the listener.
 */
public class Tencent {

    /**
     * QQ's app, which takes both kinds of share.
     */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * params: "title", "summary", "targetUrl", "imageUrl" (one String) and "appName".
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Unlike the QQ SDK, which sends the shared image and link through QQ's own share page,
        // this stub sends a plain-text send intent, so QQ gets only the subject, the text and
        // extras.
        share(activity, params, listener);
    }

    /**
     * params: "title", "summary", "targetUrl" and "imageUrl" (an ArrayList of Strings).
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private void share(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
        intent.putExtra(Intent.EXTRA_TEXT, params.getString("summary") + "\n" + params.getString("targetUrl"));
        // The title, summary, target URL and image(s) also travel under the keys the caller gave.
        intent.putExtras(params);
        intent.putExtra("appId", appId);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-1, "QQ is not installed"));
            }
            return;
        }
        // This stub calls onComplete as soon as an app takes the intent and never calls onCancel
        // or onWarning; the QQ SDK reports the share's outcome later, through
        // Tencent.onActivityResultData.
        if (listener != null) {
            // A plain intent sends nothing back, so the hand-on itself counts as done.
            listener.onComplete(null);
        }
    }
}
