/*
 * Publishes the Application instance and context to static holders in onCreate. getInstance
 * returns null until onCreate has run, so DatabaseManager must not be built before then.
 */
package com.make24.modulecommon;

import android.app.Application;

import app.AppContext;

import util.ConsentHelper;

/**
 * The manifest's Application: keeps the instance and the app context for static helpers.
 */
public class CommApplication extends Application {

    private static CommApplication instance;

    public static CommApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.context = this;
        // ConsentHelper keeps the open activities, so refusing the privacy terms can close them all.
        registerActivityLifecycleCallbacks(ConsentHelper.getInstance());
    }
}
