/*
 * Sends the typed text and the base's clickView to the dialog's listener when the submit button is
 * tapped, then closes the dialog.
 */
package com.ss.android.widget.datepicker;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubmitClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    final DateInputDialog dialog;

    SubmitClickListener(DateInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 22573, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 22573, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The listener runs first, while the dialog is still open.
        if (dialog.listener != null) {
            dialog.listener.onSubmit(dialog.inputView.getText().toString(), dialog.clickView);
        }

        // This dismiss also hides the keyboard, unlike the IME done path.
        dialog.dismiss();
    }
}
