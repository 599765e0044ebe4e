/*
 * Links the verification code view to the submit button. A complete code enables the button and
 * submits the login at once; an incomplete code disables the button again.
 */
package com.ss.android.game.account.ui.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.ui.login.view.VerifyCodeView;

public class VerifyCodeListener implements VerifyCodeView.InputCompleteListener {
    public static ChangeQuickRedirect quickRedirect;
    final MainLoginFragment fragment;

    VerifyCodeListener(MainLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputComplete() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16506, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16506, new Class[0], Void.TYPE);
            return;
        }
        // The button is enabled and styled first. Login then starts at once with the phone field's
        // text and the code view's content, so no press of the button is needed.
        this.fragment.submitButton.setEnabled(true);
        this.fragment.submitBackground.setBackgroundResource(com.ss.game.account.R.drawable.submit_button_bg);
        ((LoginPresenter) this.fragment.getPresenter()).login(this.fragment.phoneInput.getText().toString(), this.fragment.verifyCodeView.getEditContent());
    }

    @Override
    public void onInputIncomplete() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16507, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16507, new Class[0], Void.TYPE);
            return;
        }
        // Undoes the completion step: the button is disabled and its background drawable removed.
        this.fragment.submitButton.setEnabled(false);
        this.fragment.submitBackground.setBackground(null);
    }
}
