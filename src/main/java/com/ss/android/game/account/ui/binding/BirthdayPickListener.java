/*
 * Receives the date chosen in the birthday picker and writes it back into EditInfoFragment: the
 * Date field sent on save, the shown yyyy-MM-dd text and the save button state, which needs that
 * text to be non-empty.
 */
package com.ss.android.game.account.ui.binding;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.widget.datepicker.DatePickerDialog;

import java.util.Date;

public class BirthdayPickListener implements DatePickerDialog.OnDateSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    final EditInfoFragment fragment;

    BirthdayPickListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(Date date, View view) {
        if (PatchProxy.isSupport(new Object[]{date, view}, this, patchRedirect, false, 16457, new Class[]{Date.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{date, view}, this, patchRedirect, false, 16457, new Class[]{Date.class, View.class}, Void.TYPE);
            return;
        }
        // Kept as a Date; SaveClickListener later divides its millisecond time by 1000 to send
        // seconds.
        this.fragment.birthday = date;
        this.fragment.birthdayView.setText(this.fragment.formatDate(date));
        this.fragment.refreshSaveButton();
    }
}
