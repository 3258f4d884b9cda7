/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.callback
 * .AlibcTradeCallback), which no registry serves. Written from the app's callers
 * (app.listeners.GoodsTradeCallback, GoodsDetailActivity), not from the vendor's code.
 */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * Told whether AlibcTrade.openByUrl could hand its URL on.
 */
public interface AlibcTradeCallback {

    void onTradeSuccess(AlibcTradeResult tradeResult);

    void onFailure(int code, String msg);
}
