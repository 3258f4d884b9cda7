/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.trade.biz.context
 * .AlibcTradeResult), which no registry serves. Written from the app's callers
 * (app.listeners.GoodsTradeCallback), not from the vendor's code.
 */
package com.alibaba.baichuan.trade.biz.context;

/**
 * Passed to AlibcTradeCallback.onTradeSuccess; the app reads nothing from it.
 */
public class AlibcTradeResult {
}
