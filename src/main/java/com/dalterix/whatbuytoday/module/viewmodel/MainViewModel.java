/*
 * Forwards home page, upgrade and setting requests to one ApiRequests instance and returns their
 * unsubscribed observables of raw strings, leaving subscription and threading to the caller.
 */
package com.dalterix.whatbuytoday.module.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.data.ApiRequests;

import io.reactivex.Observable;

import java.util.Map;

public class MainViewModel extends AndroidViewModel {
    public ApiRequests mainApi = new ApiRequests();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The params map goes to getPage unchanged.
     */
    public Observable<String> fetchHomePage(Map<String, String> params) {
        return mainApi.getPage(params);
    }

    public Observable<String> fetchUpgrade() {
        return mainApi.getUpgrade();
    }

    public Observable<String> fetchSetting() {
        return mainApi.getSetting();
    }
}
