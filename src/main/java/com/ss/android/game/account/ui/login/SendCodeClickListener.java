/*
 * Handles a click on the send-code control in the login fragment by asking its presenter to resend
 * the code. The presenter repeats its last send with the phone and mode stored by the previous
 * sendCode, so the phone field is not read again here.
 */
package com.ss.android.game.account.ui.login;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;

public class SendCodeClickListener extends ClickListener {
    public static ChangeQuickRedirect quickRedirect;
    final MainLoginFragment fragment;

    SendCodeClickListener(MainLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 16509, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 16509, new Class[]{View.class}, Void.TYPE);
            return;
        }
        ((LoginPresenter) this.fragment.getPresenter()).resendCode();
    }
}
