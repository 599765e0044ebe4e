/*
 * Dialog button listener that passes a click to the splash dialog callback's onConfirm, whatever
 * the button index. A hot-patch hook may take the click first. When no patch runs and the callback
 * is null, the click does nothing.
 */
package com.ss.android.newmedia.activity;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActionClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored but not read by onClick.
     */
    final AbsSplashActivity activity;
    final AbsSplashActivity.SplashDialogCallback callback;

    ActionClickListener(AbsSplashActivity activity, AbsSplashActivity.SplashDialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // When a patch is installed for this method, the patch runs instead of the body below and
        // the callback is not called.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 18803, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 18803, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else if (this.callback != null) {
            this.callback.onConfirm();
        }
    }

}
