/*
 * A Runnable that onLoggedOut queues on the UI executor. It calls resetInvites, which empties
 * friendStatuses with setValue and then queues the offline status refresh. A replacement in
 * changeQuickRedirect runs instead of that call.
 */
package com.ss.android.smallgame.friend.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetInvitesTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountChangeListener listener;

    ResetInvitesTask(AccountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20669, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20669, new Class[0], Void.TYPE);
        } else {
            this.listener.resetInvites();
        }
    }
}
