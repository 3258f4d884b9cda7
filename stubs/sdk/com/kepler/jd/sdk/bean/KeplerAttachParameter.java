/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean.KeplerAttachParameter), which no
 * registry serves. Written from the app's callers (GoodsDetailActivity), not from the vendor's
 * code.
 */
package com.kepler.jd.sdk.bean;

/**
 * Extra data for KeplerApiManager.openJDUrlPage; the app sets none.
 */
public class KeplerAttachParameter {
}
