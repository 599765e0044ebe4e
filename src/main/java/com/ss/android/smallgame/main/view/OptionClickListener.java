/*
 * Click handler bound to one category and action pair; on click it asks GameInviteFragment to
 * share to QQ, passing those strings and the clicked view.
 */
package com.ss.android.smallgame.main.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OptionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Both strings are fixed at construction, so each pair of values needs its own listener
     * instance.
     */
    private final String category;
    private final String action;
    private final GameInviteFragment fragment;

    OptionClickListener(GameInviteFragment gameInviteFragment, String category, String action) {
        this.fragment = gameInviteFragment;
        this.category = category;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, 21050, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, 21050, new Class[]{View.class}, Void.TYPE);
        } else {
            // This runs only when no installed patch claims this method; the clicked view is
            // passed along unchanged.
            this.fragment.shareToQq(category, action, view);
        }
    }
}
