/*
 * A Runnable that onLoggedOut queues on the work executor. When run, it calls clearFriendCache,
 * which removes the cached friends and empties the friend list. A replacement in
 * changeQuickRedirect runs instead of that call.
 */
package com.ss.android.smallgame.friend.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearFriendCacheTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountChangeListener listener;

    ClearFriendCacheTask(AccountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20668, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20668, new Class[0], Void.TYPE);
        } else {
            this.listener.clearFriendCache();
        }
    }
}
