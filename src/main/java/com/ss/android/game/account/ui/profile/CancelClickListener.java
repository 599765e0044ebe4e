/*
 * Click handler for the profile screen's cancel button: it calls the presenter's cancel, which has
 * the view finish its activity.
 */
package com.ss.android.game.account.ui.profile;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;

public class CancelClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final ProfileFragment fragment;

    CancelClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // Robust patch hook: when a patch handles this method, the cancel below is not reached.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16551, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16551, new Class[]{View.class}, Void.TYPE);
        } else {
            ((AvatarEditor) fragment.getPresenter()).cancel();
        }
    }
}
