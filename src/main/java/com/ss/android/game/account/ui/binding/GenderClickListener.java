/*
 * Click handler for the gender field: it shows the fragment's gender picker for the clicked view
 * and marks the form as changed.
 */
package com.ss.android.game.account.ui.binding;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;

public class GenderClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final EditInfoFragment fragment;

    GenderClickListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16468, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16468, new Class[]{View.class}, Void.TYPE);
        } else {
            fragment.genderPicker.show(v);
            // The form is flagged as changed on opening, before any value is chosen.
            fragment.hasChanges = true;
        }
    }
}
