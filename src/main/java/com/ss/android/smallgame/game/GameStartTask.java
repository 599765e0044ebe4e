/*
 * Runnable that marks the start of a round: it logs the load events once, records start times,
 * hides the match, settlement and background views and logs start_game. It shares timing and
 * result fields with the other tasks on the activity.
 */
package com.ss.android.smallgame.game;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;

public class GameStartTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;

    GameStartTask(SGGameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20891, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20891, new Class[0], Void.TYPE);
            return;
        }
        // loadLogged lets game_load_success and enter_game fire only once, both with the same
        // bundle; load_time is the milliseconds since loadStartTime.
        if (!this.activity.loadLogged) {
            this.activity.loadLogged = true;
            Bundle loadBundle = this.activity.buildReportBundle((Bundle) null);
            loadBundle.putLong("load_time", System.currentTimeMillis() - this.activity.loadStartTime);
            this.activity.addInviteInfo(loadBundle);
            EventLogger.logBundle("game_load_success", loadBundle);
            EventLogger.logBundle("enter_game", loadBundle);
        }
        // roundStartTime is set only while it is still 0, so later runs keep the first value.
        if (this.activity.roundStartTime == 0) {
            this.activity.roundStartTime = System.currentTimeMillis();
        }
        // Unlike roundStartTime, gameStartTime and totalPausedTime are reset on every run.
        this.activity.gameStartTime = System.currentTimeMillis();
        this.activity.totalPausedTime = 0L;
        this.activity.matchView.setVisibility(View.GONE);
        this.activity.settlementView.setVisibility(View.GONE);
        this.activity.bgView.setVisibility(View.GONE);
        Bundle startBundle = this.activity.buildReportBundle((Bundle) null);
        // As in GameRestartTask, the round count from the last parsed result is added only when
        // one exists.
        if (this.activity.gameResult != null) {
            startBundle.putInt("game_rounds", this.activity.gameResult.getGameRounds());
        }
        EventLogger.logBundle("start_game", startBundle);
    }
}
