/*
 * Handles the keyboard's done action in the date input dialog: it passes the current text and the
 * base's clickView to the listener, then closes the dialog while leaving the keyboard as it is.
 */
package com.ss.android.widget.datepicker;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditorActionListener implements TextView.OnEditorActionListener {
    public static ChangeQuickRedirect quickRedirect;
    final DateInputDialog dialog;

    EditorActionListener(DateInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, actionId, event}, this, quickRedirect, false, 22575, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, actionId, event}, this, quickRedirect, false, 22575, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }

        // Only the done action submits; next, go, search and other actions fall through untouched.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (dialog.listener != null) {
                dialog.listener.onSubmit(dialog.inputView.getText().toString(), dialog.clickView);
            }

            dialog.dismissWithoutHidingKeyboard();
        }

        // Returning false leaves the action unconsumed, so the framework's default handling still
        // runs.
        return false;
    }
}
