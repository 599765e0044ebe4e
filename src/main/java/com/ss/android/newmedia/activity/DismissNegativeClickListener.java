/*
 * Click listener for a custom dialog's negative button. It dismisses the dialog and then calls the
 * callback's onCancel. The dismissal happens even when the callback is null.
 * DismissPositiveClickListener has the same shape but calls onConfirm.
 */
package com.ss.android.newmedia.activity;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DismissNegativeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final Dialog dialog;
    final AbsSplashActivity activity;
    final AbsSplashActivity.SplashDialogCallback callback;

    DismissNegativeClickListener(AbsSplashActivity activity, Dialog dialog,
                                 AbsSplashActivity.SplashDialogCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 18805, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 18805, new Class[]{View.class}, Void.TYPE);
        } else {
            // Dismiss comes first, so the dialog window is gone before onCancel runs. This matters
            // when the callback finishes the activity.
            this.dialog.dismiss();
            if (this.callback != null) {
                this.callback.onCancel();
            }
        }
    }

}
