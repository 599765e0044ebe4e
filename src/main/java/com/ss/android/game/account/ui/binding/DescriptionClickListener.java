/*
 * Click handler for the description field: it opens the fragment's shared text-input popup, capped
 * at 40 characters with the description hint, and flags the form as changed.
 */
package com.ss.android.game.account.ui.binding;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.game.account.R;

public class DescriptionClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;

    final EditInfoFragment fragment;

    DescriptionClickListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16467, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16467, new Class[]{View.class}, Void.TYPE);
        } else {
            // The same popupWindow is used by the name field, which sets 14, so the limit has to
            // be set again on every open before the popup is filled.
            fragment.popupWindow.setMaxLength(40);
            fragment.popupWindow.fillFromView(v, R.string.description_input_hint);
            fragment.hasChanges = true;
        }
    }
}
