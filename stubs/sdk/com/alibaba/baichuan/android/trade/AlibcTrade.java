/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.AlibcTrade),
 * which no registry serves. Written from the app's callers (GoodsDetailActivity,
 * app.listeners.GoodsTradeCallback), not from the vendor's code.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import java.util.Map;

/**
 * Hands a Taobao URL on with an ACTION_VIEW intent, as the show params say, and reports to the
 * callback.
 */
public class AlibcTrade {

    /**
     * The app that takes a Native open for client type "taobao".
     */
    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    private AlibcTrade() {
    }

    /**
     * With OpenType.Native the URL goes to the client type's app; when that app is missing it goes
     * to the browser only if the fail mode is AlibcNativeFailModeJumpH5, else the callback gets
     * onFailure. Without OpenType.Native it goes to the browser. The web view, its clients, the
     * taoke params and the track params are not used: the page never opens inside the app.
     */
    public static void openByUrl(Activity activity, String pageName, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, Object taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (showParams != null && showParams.getOpenType() == OpenType.Native) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if ("taobao".equals(showParams.getClientType())) {
                intent.setPackage(TAOBAO_PACKAGE);
            }
            if (showParams.getBackUrl() != null) {
                intent.putExtra("backUrl", showParams.getBackUrl());
            }
            try {
                activity.startActivity(intent);
                // Here success means only that some app took the intent; the Baichuan SDK calls
                // onTradeSuccess when a trade, such as a payment or an add to cart, completes.
                callback.onTradeSuccess(new AlibcTradeResult());
                return;
            } catch (ActivityNotFoundException e) {
                if (showParams.getNativeOpenFailedMode() != AlibcFailModeType.AlibcNativeFailModeJumpH5) {
                    callback.onFailure(-1, "no app for " + showParams.getClientType());
                    return;
                }
            }
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            callback.onFailure(-1, "no app can open " + url);
            return;
        }
        callback.onTradeSuccess(new AlibcTradeResult());
    }
}
