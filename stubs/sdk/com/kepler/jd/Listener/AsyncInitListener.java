/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd.Listener.AsyncInitListener), which no registry
 * serves. Written from the app's callers (app.init.KeplerInitListener), not from the vendor's
 * code.
 */
package com.kepler.jd.Listener;

/**
 * Told how KeplerApiManager.asyncInitSdk ended.
 */
public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
