/*
 * Input listener for a DateInputDialog used as a text editor. A submitted string is written into
 * the view the dialog was opened for, and the fragment's save button is refreshed. Selecting a
 * view shows an input-tip toast, and cancelling does nothing.
 */
package com.ss.android.game.account.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.widget.datepicker.DateInputDialog;
import com.ss.game.account.R;

public class TextInputListener implements DateInputDialog.InputListener {
    public static ChangeQuickRedirect patchRedirect;

    final EditInfoFragment fragment;

    TextInputListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String s, View view) {
        if (PatchProxy.isSupport(new Object[]{s, view}, this, patchRedirect, false, 16464, new Class[]{String.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s, view}, this, patchRedirect, false, 16464, new Class[]{String.class, View.class}, Void.TYPE);
            return;
        }
        // The view passed back has to be a TextView; any other type throws ClassCastException
        // here.
        TextView textView = (TextView) view;
        textView.setText(s);
        // This runs after setText so that the save button reflects the new text.
        fragment.refreshSaveButton();
    }

    @Override
    public void onViewSelected(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 16465, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 16465, new Class[]{View.class}, Void.TYPE);
        } else {
            ToastUtils.showToast(fragment.getContext(), R.string.input_tip);
        }
    }

    @Override
    public void onCancel() {

    }
}
