/*
 * Receives the token from a captcha shown during login, stores it on the presenter and closes the
 * dialog. The login is not retried here. The token only takes effect when a later login or
 * sendCode call reads presenter.verifyToken.
 */
package com.ss.android.game.account.ui.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.customview.dialog.CaptchaDialog;

public class CaptchaResultListener implements CaptchaDialog.OnCaptchaInputListener {
    public static ChangeQuickRedirect quickRedirect;
    final LoginCallback loginCallback;

    CaptchaResultListener(LoginCallback callback) {
        this.loginCallback = callback;
    }

    @Override
    public void onCaptchaInput(String verifyToken) {
        if (PatchProxy.isSupport(new Object[]{verifyToken}, this, quickRedirect, false, 16524, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{verifyToken}, this, quickRedirect, false, 16524, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The token stays on the presenter, so each later login and sendCode request sends it
        // along with the request.
        this.loginCallback.presenter.verifyToken = verifyToken;
        this.loginCallback.presenter.captchaDialog.dismiss();
    }
}
