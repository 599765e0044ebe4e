/*
 * Dismiss listener that forwards each dismissed DialogInterface to
 * SmallGameMainActivity.onCheckInDismiss on the activity given at construction. A Robust patch
 * registered under id 21154 handles the dismissal in its place when present.
 */
package com.ss.android.smallgame.main.view;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect redirect;
    private final SmallGameMainActivity activity;

    PopupDismissListener(SmallGameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, redirect, false, 21154, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, redirect, false, 21154, new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            this.activity.onCheckInDismiss(dialogInterface);
        }
    }
}
