/*
 * Runnable that switches the activity to the matching screen: it dismisses any held result dialog,
 * records the match start time, shows the background and match views while hiding the settlement
 * view, messages the handler, starts the particle view and logs match_show.
 */
package com.ss.android.smallgame.game;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;

public class MatchShowTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;

    MatchShowTask(SGGameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20896, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20896, new Class[0], Void.TYPE);
            return;
        }
        // The dialog reference may be unset or already collected, so both are checked before
        // dismissing.
        if (this.activity.matchDialogRef != null && this.activity.matchDialogRef.get() != null) {
            this.activity.matchDialogRef.get().dismiss();
        }
        // matchStartTime is overwritten on each show.
        this.activity.matchStartTime = System.currentTimeMillis();
        this.activity.settlementView.setVisibility(View.GONE);
        this.activity.bgView.setVisibility(View.VISIBLE);
        this.activity.matchView.setVisibility(View.VISIBLE);
        this.activity.handler.sendEmptyMessage(2);
        this.activity.particleView.start();
        // Carries the same game_id and enter_from keys as the match_exit event in
        // GameClickListener, plus invite info.
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", this.activity.gameId);
        bundle.putString("enter_from", this.activity.enterFrom);
        this.activity.addInviteInfo(bundle);
        EventLogger.logBundle("match_show", bundle);
    }
}
