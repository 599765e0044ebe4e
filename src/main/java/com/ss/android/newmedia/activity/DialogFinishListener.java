/*
 * Dialog lifecycle listener for the splash activity. onShow reports the dialog to onDialogCancel
 * with true. onDismiss reports it with false, then finishes the activity if welcomeShown is still
 * false. onCancel does nothing itself, so a cancel only has an effect through the dismiss that
 * follows it.
 */
package com.ss.android.newmedia.activity;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.settings.DialogListener;

public class DialogFinishListener implements DialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;

    DialogFinishListener(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 18807, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 18807, new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // The second argument tells the activity whether the dialog is appearing (true) or
            // going away (false).
            activity.onDialogCancel(dialogInterface, true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 18808, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 18808, new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        activity.onDialogCancel(dialogInterface, false);
        // A dismissal while welcomeShown is false closes the splash activity. Once it is true, the
        // activity stays open.
        if (!activity.welcomeShown) {
            activity.finish();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
