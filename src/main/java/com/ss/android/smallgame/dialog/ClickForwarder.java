/*
 * Hands each click it receives, with the same view, to its GameLoginDialog's onLaterClick. When
 * PatchProxy reports a dispatch for this method, that dispatch runs instead.
 */
package com.ss.android.smallgame.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards clicks to {@link GameLoginDialog#onLaterClick(View)}.
 */
public final class ClickForwarder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction. The constructor is package-private, so only classes of this
     * package create forwarders.
     */
    private final GameLoginDialog owner;

    /*package*/ ClickForwarder(GameLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 20397, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 20397, new Class[]{View.class}, Void.TYPE);
        } else {
            owner.onLaterClick(view);
        }
    }
}
