/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.callback
 * .AlibcTradeInitCallback), which no registry serves. Written from the app's callers
 * (app.init.AlibcInitListener), not from the vendor's code.
 */
package com.alibaba.baichuan.android.trade.callback;

/**
 * Told how AlibcTradeSDK.asyncInit ended.
 */
public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
