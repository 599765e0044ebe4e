/*
 * Dialog lifecycle listener that turns ads on and lets the splash continue when the dialog closes.
 * onShow and onDismiss report the dialog to onDialogCancel with true and false. onDismiss then
 * sets adEnabled, saves it through AppSwitches, and calls finishSplash followed by
 * onSplashFinished. onCancel does nothing itself.
 */
package com.ss.android.newmedia.activity;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.AppSwitches;
import com.ss.android.newmedia.settings.DialogListener;

public class DialogStateListener implements DialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;

    DialogStateListener(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 18792, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 18792, new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            activity.onDialogCancel(dialogInterface, true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 18793, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 18793, new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        activity.onDialogCancel(dialogInterface, false);
        // Every dismissal enables ads, whichever way the dialog was closed. The field is set first
        // so the value saved on the next line matches it.
        activity.adEnabled = true;
        AppSwitches.setAdEnabled(activity.getApplicationContext(), activity.adEnabled);
        // finishSplash runs before onSplashFinished, the same order FinishCallback uses when ads
        // are already on.
        activity.finishSplash();
        activity.onSplashFinished();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

}
