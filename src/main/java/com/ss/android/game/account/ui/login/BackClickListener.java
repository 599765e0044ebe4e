/*
 * Handles a back-button click in the login fragment by passing it on to the hosting activity's
 * back handling.
 */
package com.ss.android.game.account.ui.login;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;

public class BackClickListener extends ClickListener {
    public static ChangeQuickRedirect quickRedirect;
    final MainLoginFragment fragment;

    BackClickListener(MainLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // When quickRedirect holds a patch for this method, PatchProxy.isSupport is true and
        // accessDispatch runs the patch in place of the body below.
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 16508, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 16508, new Class[]{View.class}, Void.TYPE);
        } else if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
