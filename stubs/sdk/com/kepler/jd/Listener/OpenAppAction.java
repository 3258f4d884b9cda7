/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd.Listener.OpenAppAction), which no registry
 * serves. Written from the app's callers (app.listeners.GoodsDetailOpenAppListener,
 * GoodsDetailActivity), not from the vendor's code.
 */
package com.kepler.jd.Listener;

/**
 * Told how KeplerApiManager.openJDUrlPage is getting on. The caller treats 1 as "still
 * running" and every other status as "finished".
 */
public interface OpenAppAction {

    /**
     * The hand-on has started and has not finished yet.
     */
    int STATUS_OPENING = 1;

    /**
     * The URL was handed on.
     */
    int STATUS_OPENED = 2;

    /**
     * No app could take the URL.
     */
    int STATUS_FAILED = 3;

    /**
     * The task was cancelled before the URL was handed on.
     */
    int STATUS_CANCELLED = 4;

    void onStatus(int status);
}
