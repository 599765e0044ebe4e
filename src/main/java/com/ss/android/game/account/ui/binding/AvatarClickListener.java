/*
 * Click handler for the avatar row of the edit-info fragment: it asks that fragment's presenter to
 * start avatar picking and marks the form as changed.
 */
package com.ss.android.game.account.ui.binding;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;

public class AvatarClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final EditInfoFragment fragment;

    AvatarClickListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void doClick(View v) {
        // Robust hot-patch hook: when a patch is installed for this method it runs instead, and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16469, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16469, new Class[]{View.class}, Void.TYPE);
        } else {
            ((EditInfoPresenter) fragment.getPresenter()).pickAvatar();
            // The form is flagged as changed as soon as the picker opens, whether or not an image
            // is chosen later.
            fragment.hasChanges = true;
        }
    }
}
