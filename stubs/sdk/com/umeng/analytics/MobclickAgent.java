/*
 * Stand-in for the Umeng analytics SDK's deep-link part (com.umeng.analytics.MobclickAgent
 * .handleUMLinkURI), which the served Umeng jars lack. Written from the app's callers
 * (MainActivity, app.listeners.DeepLinkListener), not from the vendor's code.
 */
package com.umeng.analytics;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /**
     * Hands the link's path and query parameters to the listener's onLink. A null Uri does nothing.
     */
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null || listener == null) {
            return;
        }
        if (!uri.isHierarchical()) {
            // An opaque Uri (e.g. "mailto:x") has neither a path nor query parameters.
            listener.onError("not a hierarchical uri: " + uri);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        listener.onLink(uri.getPath(), params);
    }
}
