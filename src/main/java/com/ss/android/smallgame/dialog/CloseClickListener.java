/*
 * Forwards a click on the login dialog's close button to GameLoginDialog.onCloseClick, which logs
 * a close event and dismisses the dialog.
 */
package com.ss.android.smallgame.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameLoginDialog dialog;

    CloseClickListener(GameLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy reports a redirect for this call, the redirected handler runs instead
        // and the dialog handler is not called.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 20393, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 20393, new Class[]{View.class}, Void.TYPE);
        } else {
            dialog.onCloseClick(v);
        }
    }
}
