/*
 * Holds the running Application in a static field set in onCreate, so code without a Context can
 * reach it through getInstance.
 */
package com.telvitro.seedsforminecraftpe;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for analytics, which can't be had here: trackScreenView only logs.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public void trackScreenView(String screenName) {
        Log.i("MyApplication", "Screen: " + screenName);
    }
}
