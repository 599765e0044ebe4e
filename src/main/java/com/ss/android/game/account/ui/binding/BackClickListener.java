/*
 * Click handler for the edit form's on-screen back button: with unsaved changes it opens the
 * fragment's exit confirmation dialog, otherwise it closes the host activity at once.
 */
package com.ss.android.game.account.ui.binding;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;

public class BackClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final EditInfoFragment fragment;

    BackClickListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16462, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16462, new Class[]{View.class}, Void.TYPE);
        } else if (this.fragment.hasChanges) {
            this.fragment.showExitConfirm();
        } else {
            this.fragment.finishPage();
        }
    }
}
