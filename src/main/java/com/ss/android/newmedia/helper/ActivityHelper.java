package com.ss.android.newmedia.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows one screen's start and stop: start() hooks it to the application's activity callbacks,
 * so onStart/onStop run whenever that screen starts or stops; release() unhooks it.
 */
public class ActivityHelper {
    private final Activity activity;
    private Application.ActivityLifecycleCallbacks callbacks;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        if (callbacks != null || activity == null) {
            return;
        }
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
                if (a == activity) {
                    onStart();
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (a == activity) {
                    onStop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public void release() {
        if (callbacks != null && activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        }
        callbacks = null;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
