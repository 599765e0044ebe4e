/*
 * A Runnable that refreshOnlineFriends queues on the work executor. It runs updateOnlineStatuses
 * there, so the remote fetch and the user-id cache writes happen off the caller's thread.
 */
package com.ss.android.smallgame.friend.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FriendRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final FriendManager manager;

    FriendRefreshTask(FriendManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20664, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20664, new Class[0], Void.TYPE);
        } else {
            manager.updateOnlineStatuses();
        }
    }
}
