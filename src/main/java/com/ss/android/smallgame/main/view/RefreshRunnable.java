/*
 * Runnable that calls SmallGameMainActivity.refreshTaskBadgeIfReady each time it runs; it holds
 * only the activity, so one instance can be posted repeatedly; patch id 21155 may replace it.
 */
package com.ss.android.smallgame.main.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final SmallGameMainActivity activity;

    RefreshRunnable(SmallGameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21155, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21155, new Class[0], Void.TYPE);
        } else {
            this.activity.refreshTaskBadgeIfReady();
        }
    }
}
