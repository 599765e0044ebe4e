/*
 * Observer that passes each new friend list from an observed lifecycle-aware source to
 * GameInviteFragment.updateFriends.
 */
package com.ss.android.smallgame.main.view;

import android.arch.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListObserver implements Observer {
    public static ChangeQuickRedirect redirect;
    /**
     * Every update goes to this fragment, which is fixed at construction.
     */
    private final GameInviteFragment fragment;

    ListObserver(GameInviteFragment gameInviteFragment) {
        this.fragment = gameInviteFragment;
    }

    @Override // android.arch.lifecycle.Observer
    public void onChanged(Object friends) {
        if (PatchProxy.isSupport(new Object[]{friends}, this, redirect, false, 21048, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{friends}, this, redirect, false, 21048, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value is cast to List without a check, so a non-list value throws
            // ClassCastException, while null reaches updateFriends unchanged.
            this.fragment.updateFriends((List) friends);
        }
    }
}
