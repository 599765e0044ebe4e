/*
 * Defers startup work until the activity's window reaches its first pre-draw pass.
 * StartupTasks.addPreDrawListener registers this listener on the decor view. onPreDraw detaches it
 * and posts an ActivityInitRunnable to the given view, and that runnable calls initAfterDraw,
 * which starts the IM plugin and then runs the app-start tasks.
 */
package com.ss.android.article.lite.startup;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity activity;
    final View view;

    ActivityPreDrawListener(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13310, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13310, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Run the deferred startup work once, after the first frame is about to draw.
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
        // Posting to the view's queue instead of running the work inline keeps it out of the
        // current pre-draw pass.
        this.view.post(new ActivityInitRunnable(this.activity));
        // Returning true lets the pending frame go ahead and draw.
        return true;
    }

    static final void initAfterDraw(Activity activity) {
        // The plugin is created with its callback here, before onAppStart initialises it.
        StartupTasks.startPlugin();
        StartupTasks.onAppStart(activity);
    }
}
