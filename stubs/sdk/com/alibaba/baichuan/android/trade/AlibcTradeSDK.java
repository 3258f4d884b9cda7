/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.AlibcTradeSDK),
 * which no registry serves. Written from the app's callers (app.init.AlibcInitListener, to be
 * started from MyApplication.initSdk), not from the vendor's code.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/**
 * Starts the trade part. AlibcTrade needs nothing set up, so the start always succeeds.
 */
public class AlibcTradeSDK {

    private AlibcTradeSDK() {
    }

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }
}
