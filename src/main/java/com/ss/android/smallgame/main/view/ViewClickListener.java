/*
 * Click handler that forwards every click on its view to GameInviteFragment.onRecentClick, passing
 * the clicked view.
 */
package com.ss.android.smallgame.main.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final GameInviteFragment fragment;

    ViewClickListener(GameInviteFragment gameInviteFragment) {
        this.fragment = gameInviteFragment;
    }

    @Override
    public void onClick(View view) {
        // When an installed patch supports this method, it handles the click instead and
        // onRecentClick is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, 21049, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, 21049, new Class[]{View.class}, Void.TYPE);
        } else {
            this.fragment.onRecentClick(view);
        }
    }
}
