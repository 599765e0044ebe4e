/*
 * Opens the birthday date picker, anchored on the birthday text, when that text is tapped, and
 * marks the form as changed.
 */
package com.ss.android.game.account.ui.binding;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;

public class DatePickClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final EditInfoFragment fragment;

    DatePickClickListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16463, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16463, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.fragment.datePicker.show(this.fragment.birthdayView);
        // Set as soon as the picker opens, whether or not a date is then confirmed, so a later
        // back press asks for exit confirmation while the back button is shown.
        this.fragment.hasChanges = true;
    }
}
