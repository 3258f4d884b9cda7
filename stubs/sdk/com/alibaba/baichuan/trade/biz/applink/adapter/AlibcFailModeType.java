/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.trade.biz.applink.adapter
 * .AlibcFailModeType), which no registry serves. Written from the app's callers
 * (GoodsDetailActivity), not from the vendor's code.
 */
package com.alibaba.baichuan.trade.biz.applink.adapter;

/**
 * What AlibcTrade.openByUrl does when the native app cannot take the URL.
 */
public enum AlibcFailModeType {
    /**
     * Open the URL as a web page instead.
     */
    AlibcNativeFailModeJumpH5
}
