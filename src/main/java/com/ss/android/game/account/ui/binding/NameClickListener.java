/*
 * Click handler for the name field: it opens the fragment's shared text-input popup, limited to 14
 * characters with the name hint, and marks the form as changed.
 */
package com.ss.android.game.account.ui.binding;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.game.account.R;

public class NameClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;

    final EditInfoFragment fragment;

    NameClickListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16466, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16466, new Class[]{View.class}, Void.TYPE);
        } else {
            // The limit is reset on every open because the description field sets the same popup
            // to 40.
            fragment.popupWindow.setMaxLength(14);
            fragment.popupWindow.fillFromView(v, R.string.name_input_hint);
            fragment.hasChanges = true;
        }
    }
}
