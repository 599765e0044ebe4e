package com.ss.android.smallgame.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps SmallGameActivityTracker.currentActivityName on the activity in front: set when an
 * activity is created or resumed, cleared when that same activity is destroyed.
 */
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    private Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
        SmallGameActivityTracker.currentActivityName = activity.getClass().getName();
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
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
        if (activity == currentActivity) {
            currentActivity = null;
            SmallGameActivityTracker.currentActivityName = "";
        }
    }
}
