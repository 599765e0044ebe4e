/*
 * Handles the invite button on a recent-player card by sending a friend request for that player,
 * or by asking the user to log in first. The request message comes from a localized format filled
 * with the game name. The two callbacks passed to FriendManager receive the row data and this
 * listener. addScoreParams writes the recent game id and both scores into an event builder.
 */
package com.ss.android.smallgame.recent;

import android.app.Activity;
import android.view.View;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.GameLoginDialog;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.friend.model.RecentPlayer;

public class InviteClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SGRecentActivity.RecentAdapter adapter;
    final RecentPlayer item;
    final SGRecentActivity.RecentViewHolder holder;
    final GameUser user;

    InviteClickListener(SGRecentActivity.RecentAdapter recentAdapter, RecentPlayer recentPlayer, GameUser gameUser, SGRecentActivity.RecentViewHolder recentViewHolder) {
        this.adapter = recentAdapter;
        this.item = recentPlayer;
        this.user = gameUser;
        this.holder = recentViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21379, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21379, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The format string takes the game name as its one argument.
        String format = String.format(this.adapter.context.getString(R.string.sg_invite_message_format), this.item.gameName);
        if (GameAccountManager.getInstance().isLoggedIn()) {
            int[] parseScore = this.adapter.parseScore(this.item.score);
            // ApplyBatchCallback gets the row and the parsed score pair. ApplyStatusCallback gets
            // this listener, which holds the adapter, the row's user and the view holder.
            FriendManager.getInstance().addFriend(this.item.gameId, this.item.gameName, 4, format, this.user.userId, this.user.did, this.user.onlineState, this.user.gender, new ApplyBatchCallback(this.item, parseScore), new ApplyStatusCallback(this));
            return;
        }
        // A logged-out user gets a login dialog instead. The cast needs the adapter to have been
        // built with an Activity context, which SGRecentActivity provides.
        GameLoginDialog.showLoginDialog((Activity) this.adapter.context, this.adapter.context.getString(R.string.sg_login_to_add_friend), "user", "recent_games", "add_friend");
    }

    static final void addScoreParams(RecentPlayer recentPlayer, int[] iArr, JsonParamsBuilder jsonParamsBuilder) {
        // iArr needs at least two entries, as parseScore returns: index 0 is my score and index 1
        // is the opponent's.
        jsonParamsBuilder.put("recent_game_id", String.valueOf(recentPlayer.gameId)).put("recent_my_score", Integer.valueOf(iArr[0])).put("recent_opponent_score", Integer.valueOf(iArr[1]));
    }
}
