package com.ss.android.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top. It registers itself with the Application when
 * getInstance(application) is called (AppContext does so in onCreate), and until then falls back
 * on ActivityRecorder.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private volatile Application registeredWith;
    private volatile WeakReference<Activity> top = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public static ActivityTracker getInstance(Application application) {
        INSTANCE.register(application);
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        if (application != null && application != registeredWith) {
            application.registerActivityLifecycleCallbacks(this);
            registeredWith = application;
            top = new WeakReference<>(null);
        }
    }

    public Activity getTopActivity() {
        Activity a = top.get();
        if (a != null && !a.isFinishing()) return a;
        return ActivityRecorder.getTopActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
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
        if (top.get() == activity) top = new WeakReference<>(null);
    }
}
