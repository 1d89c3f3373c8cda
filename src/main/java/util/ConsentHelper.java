/*
 * Tracks every activity from onActivityCreated to onActivityDestroyed in one shared list, so that
 * reject can finish all of them at once. Only the creation and destruction callbacks do anything.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the open activities (CommApplication registers it), so refusing the privacy terms can
 * close the app.
 */
public class ConsentHelper implements Application.ActivityLifecycleCallbacks {

    private static ConsentHelper instance;

    /**
     * Holds strong references until each activity is destroyed. One ConsentHelper serves the whole
     * process through getInstance.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ConsentHelper getInstance() {
        if (instance == null) {
            instance = new ConsentHelper();
        }
        return instance;
    }

    /**
     * The user refused the privacy terms: every open screen is finished.
     */
    public void reject() {
        // Iterates over a copy so that a removal from activities during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Keeps the list from growing with closed screens.
        activities.remove(activity);
    }
}
