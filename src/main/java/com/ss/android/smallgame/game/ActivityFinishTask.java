/*
 * Runnable that calls finish() on the game activity it holds, so closing the activity can be
 * posted and run later.
 */
package com.ss.android.smallgame.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityFinishTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;

    ActivityFinishTask(SGGameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // When a hot patch is set in changeQuickRedirect, PatchProxy runs it in place of the
        // finish call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20893, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20893, new Class[0], Void.TYPE);
        } else {
            this.activity.finish();
        }
    }
}
