/*
 * Handles the server's reply to an SMS code request from LoginPresenter.sendCode or from a captcha
 * retry. Success switches the presenter to the later SMS type, opens the code input and starts the
 * resend countdown. A captcha demand opens the dialog with a retry listener. An error hides the
 * loading indicator and shows a message.
 */
package com.ss.android.game.account.ui.login;

import android.text.TextUtils;

import com.bytedance.sdk.account.api.response.ApiResponse;
import com.bytedance.sdk.account.mobile.model.SendCodeResult;
import com.bytedance.sdk.account.mobile.request.callback.RequestCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SendCodeCallback extends RequestCallback<SendCodeResult> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The phone the code was requested for. It is kept so the code input and any captcha retry use
     * this number even if the presenter's currentPhone changes later.
     */
    final String phone;
    final LoginPresenter presenter;

    SendCodeCallback(LoginPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onError(ApiResponse<SendCodeResult> response, int code) {
        if (PatchProxy.isSupport(new Object[]{response, new Integer(code)}, this, quickRedirect, false, 16526, new Class[]{ApiResponse.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response, new Integer(code)}, this, quickRedirect, false, 16526, new Class[]{ApiResponse.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.presenter.view.hideLoading();
        // A null response or an empty errorMsg falls back to a fixed network error message.
        if (response == null || TextUtils.isEmpty(response.errorMsg)) {
            this.presenter.view.showToast("当前网络异常，请检查你的网络连接");
        } else {
            this.presenter.view.showToast(response.errorMsg);
        }
        // Only the seconds are reset here; countdownStopped keeps its value.
        this.presenter.countdownSeconds = 60;
    }

    @Override
    public void onNeedCaptcha(ApiResponse<SendCodeResult> response, String verifyToken) {
        if (PatchProxy.isSupport(new Object[]{response, verifyToken}, this, quickRedirect, false, 16527, new Class[]{ApiResponse.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response, verifyToken}, this, quickRedirect, false, 16527, new Class[]{ApiResponse.class, String.class}, Void.TYPE);
            return;
        }
        this.presenter.view.hideLoading();
        // The server's errorMsg is passed as the dialog's second argument. CaptchaRetryListener
        // resends the code once the captcha is solved.
        this.presenter.captchaDialog.showCaptcha(verifyToken, response.errorMsg, this.presenter.getSmsType(), new CaptchaRetryListener(this));
    }

    @Override
    public void onSuccess(ApiResponse<SendCodeResult> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect, false, 16525, new Class[]{ApiResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect, false, 16525, new Class[]{ApiResponse.class}, Void.TYPE);
            return;
        }
        // Set before the active check, so the next getSmsType returns 25 even if the view has
        // gone.
        this.presenter.smsTypeFlag = false;
        this.presenter.view.hideLoading();
        // While the view is inactive, the code has been sent but neither the code input nor the
        // countdown starts.
        if (this.presenter.view.isActive()) {
            this.presenter.view.showAuthCodeInput(this.phone);
            this.presenter.startCountdown();
        }
    }
}
