/*
 * Stand-in for the Umeng U-Link SDK (com.umeng.analytics.UMLinkListener), which no registry
 * serves. Written from the app's callers (MainActivity, app.listeners.DeepLinkListener),
 * not from the vendor's code.
 */
package com.umeng.analytics;

import android.net.Uri;

import java.util.HashMap;

/**
 * Receives what MobclickAgent.handleUMLinkURI reads from a deep link.
 */
public interface UMLinkListener {

    void onInstall(HashMap<String, String> linkInfo, Uri linkUri);

    void onLink(String path, HashMap<String, String> params);

    void onError(String error);
}
