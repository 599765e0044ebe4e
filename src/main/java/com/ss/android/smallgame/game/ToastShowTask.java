/*
 * Runnable that shows the stored message as a toast on the held activity.
 */
package com.ss.android.smallgame.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;

public class ToastShowTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;
    final String message;

    ToastShowTask(SGGameActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20898, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20898, new Class[0], Void.TYPE);
        } else if (!this.activity.isFinishing()) {
            ToastUtils.showToast(this.activity, this.message);
        }
    }
}
