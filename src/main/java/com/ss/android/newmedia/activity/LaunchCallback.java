/*
 * Splash dialog callback that carries a url and an extras bundle. A confirm marks the welcome as
 * shown, hands the url and extras to onEvent on the target of AbsSplashActivity.st if it is set,
 * and finishes the activity. A cancel only finishes it.
 */
package com.ss.android.newmedia.activity;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LaunchCallback implements AbsSplashActivity.SplashDialogCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;
    final String url;
    final Bundle extras;

    LaunchCallback(AbsSplashActivity activity, String url, Bundle extras) {
        this.activity = activity;
        this.url = url;
        this.extras = extras;
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18798, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18798, new Class[0], Void.TYPE);
        } else {
            activity.markWelcomeShown();
            // Both the reference and its target are checked. If either is null, the event is
            // skipped but the activity still finishes.
            if (AbsSplashActivity.st != null && AbsSplashActivity.st.get() != null) {
                AbsSplashActivity.st.get().onEvent(activity.getApplicationContext(), url, extras);
            }
            // Reached on both branches, so a confirm always closes the splash activity.
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18799, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18799, new Class[0], Void.TYPE);
        } else {
            activity.finish();
        }
    }
}
