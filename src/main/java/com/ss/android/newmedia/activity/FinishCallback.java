/*
 * Splash dialog callback for the welcome dialog. A confirm marks the welcome as shown, then ends
 * the splash if adEnabled is true, or opens the privacy dialog if it is false. A cancel finishes
 * the activity.
 */
package com.ss.android.newmedia.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FinishCallback implements AbsSplashActivity.SplashDialogCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;

    FinishCallback(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18800, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18800, new Class[0], Void.TYPE);
        } else {
            // Marked before the branch, so both paths record the welcome as seen.
            activity.markWelcomeShown();
            if (activity.adEnabled) {
                activity.finishSplash();
                activity.onSplashFinished();
            } else {
                // With ads off, the splash is not finished here; the privacy dialog is shown
                // instead.
                activity.showPrivacyDialog();
            }
        }
    }

    @Override
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18801, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18801, new Class[0], Void.TYPE);
        } else {
            activity.finish();
        }
    }
}
