package com.dalterix.whatbuytoday.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import i.b.a.e_2;

/**
 * Pairs e_2.c().e on the owner's ON_CREATE with e_2.c().g on its ON_DESTROY. It only works once
 * added as an observer of that activity's lifecycle.
 */
public class EventBusListener implements LifecycleObserver {
    public AppCompatActivity activity;

    public EventBusListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void register() {
        e_2.c().e(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void unregister() {
        e_2.c().g(activity);
    }
}
