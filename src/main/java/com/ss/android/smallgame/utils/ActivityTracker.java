/*
 * Forwards activity lifecycle events to a private PlayStatsManager so that foreground time is
 * summed in the shared SettingsStore. On creation it records the activity's class name and, for
 * the task's root activity, zeros the stored total duration. On start and stop it hands the
 * activity to the manager, which stamps a start time and later adds the elapsed time. Resumed,
 * paused, save-state and destroyed events are ignored.
 */
package com.ss.android.smallgame.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.prefs.SettingsStore;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no counters of its own; every value it reads or writes lives in SettingsStore, so any
     * other PlayStatsManager sees the same state.
     */
    private PlayStatsManager playStats = new PlayStatsManager();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // If PatchProxy reports a registered redirect for this method, the call is dispatched
        // there and the tracking below is skipped.
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 21507, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 21507, new Class[]{Activity.class, Bundle.class}, Void.TYPE);
            return;
        }
        // getName gives the fully qualified name, which isGameActivityCurrent compares against.
        playStats.setCurrentActivity(activity.getClass().getName());
        // Creating the task's root activity restarts the summed time at zero, so later stops add
        // onto a fresh total.
        if (activity.isTaskRoot()) {
            SettingsStore settings = SettingsStore.getInstance();
            settings.putLong(playStats.durationKey, 0);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 21508, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 21508, new Class[]{Activity.class}, Void.TYPE);
        } else {
            playStats.recordActivityStart(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 21509, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 21509, new Class[]{Activity.class}, Void.TYPE);
        } else {
            playStats.recordActivityStop(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
