/*
 * Listener for the exit confirmation dialog built in showExitConfirm: confirming closes the host
 * activity and drops the edits, while cancelling does nothing here.
 */
package com.ss.android.game.account.ui.binding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.widget.dialog.MessageDialog;

public class ConfirmDialogListener implements MessageDialog.ConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    final EditInfoFragment fragment;

    ConfirmDialogListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16460, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16460, new Class[0], Void.TYPE);
        } else {
            this.fragment.finishPage();
        }
    }

    /**
     * Leaves the page open with the edits in place.
     */
    @Override
    public void onCancel() {
    }
}
