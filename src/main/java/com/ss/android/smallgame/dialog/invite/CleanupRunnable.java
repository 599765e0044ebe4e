/*
 * Runnable that calls dismissWeakDialogWithNotice on its InviteMessageObserver each time it runs,
 * unless a hot patch registered on changeQuickRedirect handles run instead. When and on which
 * thread it runs is left to the code that posts it.
 */
package com.ss.android.smallgame.dialog.invite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CleanupRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final InviteMessageObserver observer;

    CleanupRunnable(InviteMessageObserver inviteMessageObserver) {
        this.observer = inviteMessageObserver;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20493, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20493, new Class[0], Void.TYPE);
        } else {
            this.observer.dismissWeakDialogWithNotice();
        }
    }
}
