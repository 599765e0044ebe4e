/*
 * Click listener that forwards each view click to its GameLoginDialog's onQqLoginClick, passing
 * the clicked view along.
 */
package com.ss.android.smallgame.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QqLoginClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameLoginDialog owner;

    QqLoginClickListener(GameLoginDialog gameLoginDialog) {
        this.owner = gameLoginDialog;
    }

    @Override
    public void onClick(View view) {
        // When PatchProxy reports a hot patch registered on changeQuickRedirect for this method,
        // the patched code runs instead and the owner is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 20395, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 20395, new Class[]{View.class}, Void.TYPE);
        } else {
            this.owner.onQqLoginClick(view);
        }
    }
}
