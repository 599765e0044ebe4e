/*
 * Shares the game to QQ from the friend list. It builds a title, personalised with the current
 * user's name when logged in, and a fixed content string. These go with the fragment's PvP game id
 * to the fragment's shareHelper, and an rt_share_to_platform event is reported afterwards.
 */
package com.ss.android.smallgame.friend.list;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.share.helper.GameShareHelper;
import com.ss.android.article.share.entity.ShareAction;
import com.ss.android.common.event.EventReporter;
import com.ss.android.game.account.model.GameAccountManager;

import com.ss.android.smallgame.R;
import org.json.JSONObject;

public class ShareClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FriendListFragment fragment;

    ShareClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 20771, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 20771, new Class[]{View.class}, Void.TYPE);
            return;
        }
        GameAccountManager manager = GameAccountManager.getInstance();
        String title = fragment.getContext().getString(R.string.sg_share_title_default);
        // The personalised title needs both a login and a non-null current user; if either is
        // missing, the default title stays.
        if (manager.isLoggedIn() && manager.getCurrentUser() != null) {
            title = String.format(fragment.getContext().getString(R.string.sg_share_title_format), manager.getCurrentUser().name);
        }
        String content = fragment.getContext().getString(R.string.sg_share_content);

        String gameId = fragment.getPvpGameId();

        fragment.shareHelper.share(ShareAction.qq, GameShareHelper.ShareType.SHARE,
                gameId, title, content);

        // Reporting happens after the share call. Any failure while building or sending the JSON
        // is swallowed, so it cannot affect the share that was already started.
        try {
            JSONObject object = new JSONObject();
            object.put("position", "my_friend");
            object.put("platform", "qq");
            EventReporter.reportEvent("rt_share_to_platform", object);
        } catch (Throwable ignored) {
        }
    }
}
