/*
 * Routes clicks from the message dialog's two buttons, which share this one listener: cancel and
 * confirm each notify the dialog's listener, if set, and then dismiss the dialog.
 */
package com.ss.android.widget.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.widget.DebouncedClickListener;

public class ConfirmClickListener extends DebouncedClickListener {
    public static ChangeQuickRedirect quickRedirect;
    final MessageDialog dialog;

    ConfirmClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 22739, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 22739, new Class[]{View.class}, Void.TYPE);
            return;
        }

        // Views are matched by identity against the dialog's buttons; any other view is ignored,
        // and the callback always runs before dismiss.
        if (view == dialog.cancelButton) {
            if (dialog.listener != null) {
                dialog.listener.onCancel();
            }
            dialog.dismiss();
        } else if (view == dialog.confirmButton) {
            if (dialog.listener != null) {
                dialog.listener.onConfirm();
            }
            dialog.dismiss();
        }
    }
}
