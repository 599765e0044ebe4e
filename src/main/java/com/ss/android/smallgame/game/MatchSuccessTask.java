/*
 * Applies a successful match to the game activity. It first resets the per-match state, then
 * parses the match JSON into GameMatchedUserInfo to record the opponent and room and forward to
 * the game. It then swaps the matching UI for the settlement UI, logs a match_success event with
 * the elapsed match time, and shows the matched users.
 */
package com.ss.android.smallgame.game;

import android.os.Bundle;
import android.view.View;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;

import com.ss.android.smallgame.R;
import org.json.JSONObject;

public class MatchSuccessTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final SGGameActivity activity;
    final JSONObject matchData;

    MatchSuccessTask(SGGameActivity activity, JSONObject matchData) {
        this.activity = activity;
        this.matchData = matchData;
    }

    @Override
    public void run() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20909, new Class[0], Void.TYPE)) {
            // The per-match flags and the bridge are reset first, so a new match does not carry
            // over the quit flag or result count from the previous one.
            this.activity.isQuitting = false;
            this.activity.resultCount = 0;
            this.activity.bridge.reset();
            this.activity.friendIcon.setImageResource(R.drawable.sg_friend_icon_clickable);
            this.activity.friendIcon.setClickable(true);
            GameMatchedUserInfo info = GsonManager.getInstance().fromJson(this.matchData.toString(), GameMatchedUserInfo.class);
            // The opponent fields change only when the JSON parses to an object with a player.
            // Otherwise the previous values stay and forwardToGame is not called, but the UI
            // changes below still run.
            if (!(info == null || info.getmPlayer() == null)) {
                this.activity.isAi = info.getmPlayer().ismIsAI();
                this.activity.userId = info.getmPlayer().getmUid();
                this.activity.deviceId = info.getmPlayer().getmDid();
                this.activity.roomId = info.getRoomId();
                this.activity.bridge.checkOpponentIsFriend(this.activity.userId);
                Logger.log(SGGameActivity.TAG, "mOpponentUid: " + this.activity.userId + ", roomId:" + this.activity.roomId);
                this.activity.forwardToGame(this.activity.userId);
            }
            // A start time of 0 means none was recorded, so it is set to now and match_time below
            // comes out near zero rather than the full epoch time. With a start of 1000 and a
            // current time of 4500, the reported match_time is 3500 ms.
            if (this.activity.matchStartTime == 0) {
                this.activity.matchStartTime = System.currentTimeMillis();
            }
            this.activity.matchView.setVisibility(View.GONE);
            this.activity.handler.removeMessages(2);
            this.activity.particleView.stop();
            if (this.activity.pulseAnimator != null) {
                this.activity.pulseAnimator.cancel();
            }
            this.activity.bgView.setVisibility(View.VISIBLE);
            this.activity.settlementView.setVisibility(View.VISIBLE);
            Bundle bundle = this.activity.buildReportBundle(null);
            bundle.putLong("match_time", System.currentTimeMillis() - this.activity.matchStartTime);
            this.activity.addInviteInfo(bundle);
            EventLogger.logBundle("match_success", bundle);
            this.activity.showMatchedUsers(this.matchData);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20909, new Class[0], Void.TYPE);
    }
}
