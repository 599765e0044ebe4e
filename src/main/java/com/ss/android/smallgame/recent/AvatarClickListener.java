/*
 * Click handler for a recent-player card. It opens the player's profile page and, when someone is
 * logged in, logs a profile-click event comparing that player with the current user.
 * SGRecentActivity's adapter creates one per bound row, passing the row's user, recent game entry
 * and position.
 */
package com.ss.android.smallgame.recent;

import android.view.View;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.model.RecentPlayer;
import com.ss.android.smallgame.utils.ScreenUtils2;

public class AvatarClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SGRecentActivity.RecentAdapter adapter;
    final RecentPlayer item;
    final int position;
    final GameUser user;

    AvatarClickListener(SGRecentActivity.RecentAdapter recentAdapter, GameUser gameUser, RecentPlayer recentPlayer, int i) {
        this.adapter = recentAdapter;
        this.user = gameUser;
        this.item = recentPlayer;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21378, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21378, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The profile route opens even when nobody is logged in; only the event below needs a
        // current user. The user is passed as a JSON string under userInfo.
        SchemeRouter.buildRoute(this.adapter.context, "//sg_mine_activity").withParam("userInfo", GsonManager.getInstance().toJson(this.user)).withParam("enter_from", "recent_games").open();
        GameUser currentUser = GameAccountManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            // Scores are parsed from the row's score text; text that cannot be parsed gives [0,
            // 0].
            int[] parseScore = this.adapter.parseScore(this.item.score);
            // is_ai is 1 for negative user ids. is_heterosexual is 1 when the two gender strings
            // differ, so "1" against "2" gives 1 and equal strings give 0. order is the adapter
            // position at bind time.
            EventLogger.onEvent("click_avatar_profile", new JsonParamsBuilder().put("user_id", String.valueOf(this.user.userId)).put("user_gender", Integer.valueOf(ScreenUtils2.getGenderCode(this.user.gender))).put("is_ai", Integer.valueOf(this.user.userId < 0 ? 1 : 0)).put("online_type", Integer.valueOf(this.user.onlineState)).put("is_heterosexual", Integer.valueOf(StringUtils.equal(this.user.gender, currentUser.gender) ^ true ? 1 : 0)).put("order", Integer.valueOf(this.position)).put("is_friend", Integer.valueOf(this.user.friendState)).put("recent_game_id", String.valueOf(this.item.gameId)).put("recent_my_score", Integer.valueOf(parseScore[0])).put("recent_opponent_score", Integer.valueOf(parseScore[1])).put("position", "recent_games").getJson());
        }
    }
}
