/*
 * Carries an activity onto a view's message queue so that, when the posted task runs, the activity
 * is passed to the after-draw startup routine in ActivityPreDrawListener.
 */
package com.ss.android.article.lite.startup;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityInitRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;

    ActivityInitRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Unless a patch takes over through PatchProxy, the stored activity goes to initAfterDraw.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13311, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13311, new Class[0], Void.TYPE);
        } else {
            ActivityPreDrawListener.initAfterDraw(this.activity);
        }
    }
}
