/*
 * Dismiss listener that forwards each dialog dismissal, together with the DialogInterface that was
 * dismissed, to SmallGameMainActivity.onTaskDialogDismiss. The activity instance given to the
 * constructor receives every event, and a Robust patch under id 21152 may take over the call.
 */
package com.ss.android.smallgame.main.view;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect redirect;
    private final SmallGameMainActivity activity;

    DialogDismissListener(SmallGameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, redirect, false, 21152, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, redirect, false, 21152, new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            this.activity.onTaskDialogDismiss(dialogInterface);
        }
    }
}
