/*
 * Forwards each observed invite-list value to GameInviteFragment.refreshInviteList.
 */
package com.ss.android.smallgame.main.view;

import android.arch.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class InviteListObserver implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInviteFragment host;

    InviteListObserver(GameInviteFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 21047, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 21047, new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-List value throws ClassCastException at this cast; null is passed on
            // unchanged.
            this.host.refreshInviteList((List) list);
        }
    }
}
