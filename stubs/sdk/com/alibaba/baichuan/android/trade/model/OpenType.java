/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.model
 * .OpenType), which no registry serves. Written from the app's callers (GoodsDetailActivity),
 * not from the vendor's code.
 */
package com.alibaba.baichuan.android.trade.model;

/**
 * How AlibcTrade.openByUrl opens a URL.
 */
public enum OpenType {
    /**
     * In the shopping app named by AlibcShowParams.setClientType.
     */
    Native
}
