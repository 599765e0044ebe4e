/*
 * Runnable that passes an integer to setMatchState on the result dialog, using the weak reference
 * GameOverTask stores on the activity.
 */
package com.ss.android.smallgame.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResultScoreTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;
    final int value;

    ResultScoreTask(SGGameActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20895, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20895, new Class[0], Void.TYPE);
        } else if (this.activity.matchDialogRef != null && this.activity.matchDialogRef.get() != null) {
            this.activity.matchDialogRef.get().setMatchState(this.value);
        }
    }
}
