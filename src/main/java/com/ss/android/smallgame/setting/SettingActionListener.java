/*
 * Confirm handler for a MessageDialog on the settings screen: confirming calls
 * SGSettingActivity.logout, and cancelling leaves everything unchanged.
 */
package com.ss.android.smallgame.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.widget.dialog.MessageDialog;

public class SettingActionListener implements MessageDialog.ConfirmListener{

    public static ChangeQuickRedirect changeQuickRedirect;


    final SGSettingActivity activity;

    SettingActionListener(SGSettingActivity activity) {
        this.activity= activity;
    }


    @Override
    public void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21441, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21441, new Class[0], Void.TYPE);
        } else {
            activity.logout();
        }
    }

    /**
     * Cancel is a no-op, so declining the dialog triggers no logout and no other action.
     */
    @Override
    public void onCancel() {
    }
}
