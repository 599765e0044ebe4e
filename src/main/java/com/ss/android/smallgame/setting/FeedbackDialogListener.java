/*
 * Confirm-dialog listener that starts cache clearing on its FeedbackController when the user
 * confirms; cancelling changes nothing.
 */
package com.ss.android.smallgame.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.widget.dialog.MessageDialog;

public class FeedbackDialogListener implements MessageDialog.ConfirmListener {

    public static ChangeQuickRedirect changeRedirect;
    final com.ss.android.smallgame.setting.FeedbackController controller;

    FeedbackDialogListener(FeedbackController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfirm() {
        // A registered patch handles the confirm instead of clearCache.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21458, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21458, new Class[0], Void.TYPE);
        } else {
            controller.clearCache();
        }
    }

    /**
     * Cancelling leaves the cache untouched.
     */
    @Override
    public void onCancel() {
        //nothing
    }
}
