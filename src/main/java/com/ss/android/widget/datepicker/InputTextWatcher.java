/*
 * Keeps the dialog's counter at the number of characters left and reports to the listener when the
 * field becomes exactly full.
 */
package com.ss.android.widget.datepicker;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InputTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect quickRedirect;
    final DateInputDialog dialog;

    InputTextWatcher(DateInputDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Nothing is needed before or during a change; only afterTextChanged acts.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.isSupport(new Object[]{editable}, this, quickRedirect, false, 22574, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editable}, this, quickRedirect, false, 22574, new Class[]{Editable.class}, Void.TYPE);
            return;
        }

        // Example: maxLength 40 with 12 characters shows 28; with no filter installed, 41
        // characters would show -1.
        dialog.counterView.setText(String.valueOf(dialog.maxLength - editable.length()));

        // Equality fires once per edit that lands on the limit, so deleting and retyping the last
        // character fires again.
        if (editable.length() == dialog.maxLength) {
            if (dialog.listener != null) {
                dialog.listener.onViewSelected(dialog.clickView);
            }
        }
    }
}
