/*
 * Receives the outcome of a phone login started by LoginPresenter.login. A captcha demand opens
 * the presenter's dialog, whose listener stores the token for the next attempt. A final result
 * updates the view according to its code and may show the server's message as a toast.
 */
package com.ss.android.game.account.ui.login;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;

public class LoginCallback implements GameAccountManager.AuthResultCallback<String> {
    public static ChangeQuickRedirect quickRedirect;
    final LoginPresenter presenter;

    LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAuthResult(String verifyToken, String centerTicket) {
        if (PatchProxy.isSupport(new Object[]{verifyToken, centerTicket}, this, quickRedirect, false, 16522, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{verifyToken, centerTicket}, this, quickRedirect, false, 16522, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // centerTicket is passed on as the dialog's second argument, together with the current SMS
        // type from getSmsType.
        this.presenter.captchaDialog.showCaptcha(verifyToken, centerTicket, this.presenter.getSmsType(), new CaptchaResultListener(this));
    }

    @Override
    public void onResult(int code, @Nullable String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, quickRedirect, false, 16523, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, quickRedirect, false, 16523, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // The view changes only while it is active. Code 0 records the success event and finishes
        // the login activity, 2 clears the input, and 3 switches to the third-party login page.
        // Any other code only hides the loading indicator.
        if (this.presenter.view.isActive()) {
            this.presenter.view.hideLoading();
            if (code == 0) {
                this.presenter.trackLoginSuccess();
                ((Activity) this.presenter.context).finish();
            } else if (code == 2) {
                this.presenter.view.resetInput();
            } else if (code == 3) {
                this.presenter.view.showLoginSdkPage();
            }
        }
        // The message is shown even when the view is no longer active; a null or empty message is
        // skipped.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this.presenter.context, message);
        }
    }
}
