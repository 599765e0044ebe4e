/*
 * Runnable form of the repository's refreshInviteList, so that the refresh can be handed to an
 * executor or handler rather than called directly.
 */
package com.ss.android.smallgame.friend.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReloadFriendsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FriendManager repository;

    ReloadFriendsTask(FriendManager repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20680, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20680, new Class[0], Void.TYPE);
        } else {
            repository.refreshInviteList();
        }
    }
}
