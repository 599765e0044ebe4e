/*
 * Submit-button handler that reads MainLoginFragment's viewState and the phone text. It asks the
 * presenter to send a code, with the flag true only in the Binding state.
 */
package com.ss.android.game.account.ui.login;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.account.utils.KeyboardUtils;

public class SubmitClickListener extends ClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainLoginFragment fragment;

    SubmitClickListener(MainLoginFragment mainLoginFragment) {
        this.fragment = mainLoginFragment;
    }

    @Override
    public void doClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16501, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16501, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // In InputAuthCode neither branch runs, so no request is sent, but the keyboard is still
        // hidden below.
        if (this.fragment.viewState == MainLoginFragment.ViewState.ChooseLoginSdk) {
            ((LoginPresenter) this.fragment.getPresenter()).sendCode(this.fragment.phoneInput.getText().toString(), false);
        } else if (this.fragment.viewState == MainLoginFragment.ViewState.Binding) {
            ((LoginPresenter) this.fragment.getPresenter()).sendCode(this.fragment.phoneInput.getText().toString(), true);
        }
        // Runs after the presenter call, so the keyboard closes whether or not a request was made.
        KeyboardUtils.hideKeyboard(this.fragment.getContext());
    }
}
