/*
 * Runnable that asks the held game activity to load its game scripts again, so the reload can be
 * posted and run later.
 */
package com.ss.android.smallgame.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityRefreshTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SGGameActivity activity;

    ActivityRefreshTask(SGGameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // If a patch is registered, the dispatch replaces the body and the scripts are not
        // reloaded here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20889, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20889, new Class[0], Void.TYPE);
        } else {
            activity.loadGameScripts();
        }
    }
}
