/*
 * Broadcast receiver that reads the open_url extra of friend notifications. Only when a user is
 * logged in does it trigger either an invite-list refresh or a friend-list reload on the
 * repository.
 */
package com.ss.android.smallgame.friend.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;

public class FriendNotifyReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FriendManager repository;

    FriendNotifyReceiver(FriendManager repository) {
        this.repository = repository;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 20672, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 20672, new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        String url = intent.getStringExtra("open_url");
        if (!TextUtils.isEmpty(url) && GameAccountManager.getInstance().isLoggedIn()) {
            // friend_notify needs an exact match, while friend_accept is matched with contains, so
            // a URL with extra text around that string still reloads friends; any other URL is
            // ignored.
            if (url.equals("sslocal://friend_notify")) {
                repository.refreshInviteListAsync();
            } else if (url.contains("sslocal://friend_accept")) {
                repository.loadFriendsAsync();
            }
        }
    }
}
