/*
 * Completes a captcha raised while sending an SMS code: the dialog closes and the send is repeated
 * at once with the captcha token.
 */
package com.ss.android.game.account.ui.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.customview.dialog.CaptchaDialog;

public class CaptchaRetryListener implements CaptchaDialog.OnCaptchaInputListener {
    public static ChangeQuickRedirect quickRedirect;
    final SendCodeCallback sendCodeCallback;

    CaptchaRetryListener(SendCodeCallback callback) {
        this.sendCodeCallback = callback;
    }

    @Override
    public void onCaptchaInput(String verifyToken) {
        if (PatchProxy.isSupport(new Object[]{verifyToken}, this, quickRedirect, false, 16528, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{verifyToken}, this, quickRedirect, false, 16528, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.sendCodeCallback.presenter.captchaDialog.dismiss();
        // Resends to the phone captured by the original SendCodeCallback and reuses
        // presenter.sendCodeCall, so the outcome, including another captcha demand, comes back
        // through that same callback. The token goes only to this request and is not kept in
        // presenter.verifyToken.
        this.sendCodeCallback.presenter.accountApi.sendCode(this.sendCodeCallback.phone, verifyToken, this.sendCodeCallback.presenter.getSmsType(), this.sendCodeCallback.presenter.sendCodeCall);
    }
}
