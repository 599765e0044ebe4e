/*
 * Runnable that, while the result dialog is still held, dismisses it, clears isQuitting and logs a
 * start_game event.
 */
package com.ss.android.smallgame.game;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;

public class GameRestartTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;

    GameRestartTask(SGGameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20897, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20897, new Class[0], Void.TYPE);
        } else if (this.activity.matchDialogRef != null && this.activity.matchDialogRef.get() != null) {
            this.activity.matchDialogRef.get().dismiss();
            this.activity.isQuitting = false;
            Bundle startBundle = this.activity.buildReportBundle((Bundle) null);
            if (this.activity.gameResult != null) {
                // game_rounds is added only when GameOverTask parsed a result.
                startBundle.putInt("game_rounds", this.activity.gameResult.getGameRounds());
            }
            EventLogger.logBundle("start_game", startBundle);
        }
    }
}
