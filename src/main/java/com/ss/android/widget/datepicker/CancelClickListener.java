/*
 * Closes the date input dialog on a cancel tap, which also hides the keyboard, then tells the
 * dialog's listener, if any, that input was cancelled.
 */
package com.ss.android.widget.datepicker;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CancelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    final DateInputDialog dialog;

    CancelClickListener(DateInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With a patch installed in quickRedirect, PatchProxy runs it instead and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 22572, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 22572, new Class[]{View.class}, Void.TYPE);
            return;
        }

        dialog.dismiss();

        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
