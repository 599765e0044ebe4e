/*
 * Handles taps on three views of the game activity, with the work done in onSingleClick of the
 * ThrottledClickListener base. Tapping the own avatar logs match_exit and sends cancelMatch. The
 * back button pauses the game, sets isQuitting and opens an exit confirmation dialog. The friend
 * icon needs a logged-in account and then either fetches room info, when the bridge already has a
 * token, or sends a friend invite.
 */
package com.ss.android.smallgame.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;
import com.ss.android.smallgame.dialog.ExitConfirmDialog;

public class GameClickListener extends ThrottledClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose views are compared against the tapped view and whose fields fill the event
     * bundles.
     */
    final SGGameActivity activity;

    GameClickListener(SGGameActivity activity) {
        this.activity = activity;
    }

    public void onSingleClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 20900, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 20900, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Views are matched by reference, so only the exact instances held by the activity trigger
        // these branches.
        if (view == this.activity.selfAvatarView) {
            Bundle bundle = new Bundle();
            bundle.putInt("game_id", this.activity.gameId);
            bundle.putString("enter_from", this.activity.enterFrom);
            this.activity.addInviteInfo(bundle);
            EventLogger.logBundle("match_exit", bundle);
            // The cancel request goes through the activity's action channel as the plain string
            // cancelMatch.
            this.activity.onAction("cancelMatch");
        } else if (view == this.activity.backButton) {
            // The pause is sent as a script string; isQuitting is set so a later game_over report
            // from GameOverTask carries is_quit as 1.
            this.activity.onAction("_TTG.onNativePost(\"pauseGame\")");
            this.activity.isQuitting = true;
            new ExitConfirmDialog(this.activity).show();
        } else if (view != this.activity.friendIcon) {
        } else {
            if (!GameAccountManager.getInstance().isLoggedIn()) {
                ToastUtils.showToast(this.activity, R.string.sg_loginRequired);
            } else if (this.activity.bridge.hasToken()) {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", this.activity.userId);
                if (this.activity.getCurrentUser() != null) {
                    // user_gender is 2 when the gender of the activity's current user equals
                    // female, and 1 for any other value, including null.
                    bundle.putInt("user_gender", "female".equals(this.activity.getCurrentUser().gender) ? 2 : 1);
                    GameUser currentUser = GameAccountManager.getInstance().getCurrentUser();
                    // is_heterosexual is 1 only when the logged-in account has a non-empty gender
                    // that differs from that user's gender; a missing account or gender gives 0.
                    bundle.putInt("is_heterosexual", (currentUser == null || TextUtils.isEmpty(currentUser.gender) || currentUser.gender.equals(this.activity.getCurrentUser().gender)) ? 0 : 1);
                }
                bundle.putString("position", "game_in");
                EventLogger.logBundle("accept_friend", bundle);
                this.activity.bridge.fetchRoomInfo();
            } else {
                // The format string gets the game name as its only argument, and the icon switches
                // to the sent image before the invite is passed to the bridge.
                String requestText = String.format(this.activity.getString(R.string.sg_friendRequestFormat), new Object[]{this.activity.gameName});
                this.activity.friendIcon.setImageResource(R.drawable.sg_friend_request_sent);
                this.activity.bridge.sendInvite(this.activity.gameId, this.activity.gameName, requestText, this.activity.userId, this.activity.deviceId);
            }
        }
    }
}
