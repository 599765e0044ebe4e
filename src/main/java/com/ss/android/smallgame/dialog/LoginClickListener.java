/*
 * Forwards a click on the mobile login button to GameLoginDialog.onMobileLoginClick, which logs
 * the choice and opens the login screen.
 */
package com.ss.android.smallgame.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameLoginDialog dialog;

    LoginClickListener(GameLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A PatchProxy redirect replaces the forward, so the dialog handler is not called.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 20394, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 20394, new Class[]{View.class}, Void.TYPE);
        } else {
            dialog.onMobileLoginClick(v);
        }
    }
}
