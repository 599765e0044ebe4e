package com.ss.android.smallgame.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps SmallGameActivityTracker.currentActivityName on the activity in front: set when an
 * activity is created or resumed, cleared when that same activity is destroyed.
 */
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SmallGameActivityTracker.currentActivityName = activity.getClass().getName();
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SmallGameActivityTracker.currentActivityName = activity.getClass().getName();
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
        if (activity.getClass().getName().equals(SmallGameActivityTracker.currentActivityName)) {
            SmallGameActivityTracker.currentActivityName = "";
        }
    }
}
