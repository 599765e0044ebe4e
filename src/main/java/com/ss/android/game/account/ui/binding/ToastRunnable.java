/*
 * Shows a toast from a string resource on the activity captured when EditInfoFragment.showToast
 * posted it to the UI thread.
 */
package com.ss.android.game.account.ui.binding;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;

public class ToastRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held directly, so the toast uses this activity rather than whatever the fragment is attached
     * to when the runnable runs.
     */
    final Activity activity;
    final EditInfoFragment fragment;
    final int messageRes;

    ToastRunnable(EditInfoFragment fragment, Activity activity, int messageRes) {
        this.fragment = fragment;
        this.activity = activity;
        this.messageRes = messageRes;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16459, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16459, new Class[0], Void.TYPE);
        } else {
            ToastUtils.showToast(this.activity, this.messageRes);
        }
    }
}
