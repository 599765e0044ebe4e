/*
 * Tracks whether the app has any started activity by counting starts and stops in the owning
 * ForegroundMonitor's activeCount. The first start (0 to 1) clears enabled and calls
 * listener.onForeground; the last stop (1 to 0) sets enabled and calls onBackground. Other
 * lifecycle events are ignored. Starts and stops must stay paired, because a missed stop leaves
 * the count above zero and background is not reported.
 */
package com.ss.android.chat.sdk.im;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeRedirect;
    final ForegroundMonitor owner;

    ForegroundTracker(ForegroundMonitor foregroundMonitor) {
        this.owner = foregroundMonitor;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeRedirect, false, 13769, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeRedirect, false, 13769, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // Counting starts rather than resumes matters when switching activities. Android starts
        // the new activity before stopping the old one, so the count goes 1 to 2 to 1 and no
        // foreground event fires.
        this.owner.activeCount++;
        if (this.owner.activeCount == 1) {
            ForegroundMonitor foregroundMonitor = this.owner;
            foregroundMonitor.enabled = false;
            // The listener may be null; enabled is still updated so that it reflects the state
            // without one.
            if (foregroundMonitor.listener != null) {
                this.owner.listener.onForeground();
            }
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
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeRedirect, false, 13770, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeRedirect, false, 13770, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // A stop that is not balanced by an earlier start makes the count negative, and later
        // starts then miss the 0-to-1 check.
        this.owner.activeCount--;
        if (this.owner.activeCount == 0) {
            ForegroundMonitor foregroundMonitor = this.owner;
            foregroundMonitor.enabled = true;
            if (foregroundMonitor.listener != null) {
                this.owner.listener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
