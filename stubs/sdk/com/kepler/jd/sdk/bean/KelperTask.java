/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean.KelperTask), which no registry serves.
 * Written from the app's callers (GoodsDetailActivity, app.listeners.GoodsDetailOpenAppListener),
 * not from the vendor's code.
 */
package com.kepler.jd.sdk.bean;

/**
 * A pending KeplerApiManager.openJDUrlPage; once cancelled, its URL is not handed on.
 */
public class KelperTask {

    private volatile boolean cancel;

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
