package com.dalterix.whatbuytoday.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Pairs EventBus register on the owner's ON_CREATE with unregister on its ON_DESTROY. It only works once
 * added as an observer of that activity's lifecycle.
 */
public class EventBusListener implements LifecycleObserver {
    public AppCompatActivity activity;

    public EventBusListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void register() {
        EventBus.getDefault().register(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void unregister() {
        EventBus.getDefault().unregister(activity);
    }
}
