/*
 * Click handler that shares the host's game through the host's share helper with the wx share
 * action, then logs a share event. The description starts as a fixed resource string. It becomes a
 * formatted string carrying the current user's name when the account manager reports a login and a
 * non-null current user. The title is a fixed resource string and the game id comes from the host.
 */
package com.ss.android.smallgame.friend.list;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.share.helper.GameShareHelper;
import com.ss.android.article.share.entity.ShareAction;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;

import com.ss.android.smallgame.R;
import org.json.JSONObject;

public class FriendShareClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    final FriendListFragment host;

    FriendShareClickListener(FriendListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // When a patch is registered for this method, PatchProxy runs it instead and the normal
        // body is skipped; the same guard opens the other methods of these listeners and
        // callbacks.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 20772, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 20772, new Class[]{View.class}, Void.TYPE);
            return;
        }
        GameAccountManager accountManager = GameAccountManager.getInstance();
        String desp = host.getContext().getString(R.string.sg_share_default_desc);
        // Both checks are needed: a logged-in state with a null current user keeps the default
        // description rather than reading a name from null.
        if (accountManager.isLoggedIn() && accountManager.getCurrentUser() != null) {
            GameUser user = accountManager.getCurrentUser();
            String userName = user.name;
            desp = String.format(host.getContext().getString(R.string.sg_share_desc_format), userName);
        }
        String title = host.getContext().getString(R.string.sg_share_title);

        String gameId = host.getPvpGameId();
        host.shareHelper.share(ShareAction.wx, GameShareHelper.ShareType.SHARE, gameId, title, desp);
        // Any failure while building or logging the analytics event is caught and ignored, so it
        // cannot disturb the share that has already started.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("position", "my_friend");
            jsonObject.put("platform", "weixin");
            EventLogger.onEvent("rt_share_to_platform", jsonObject);
        } catch (Throwable throwable) {
        }
    }
}
