/*
 * View contract that the login presenter drives: loading state, the three input pages, resend
 * countdown and toasts. MainLoginFragment implements it.
 */
package com.ss.android.game.account.ui.login;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.game.account.model.GameAccountManager;

import java.util.Map;

public interface LoginView extends PresenterView {
    void hideLoading();

    boolean isActive();

    void resetInput();

    void showAuthCodeInput(String phone);

    void showBindingInput();

    void showCountdown(int seconds);

    void showLoading();

    void showLoginSdkPage();

    /**
     * Each key is a login type and each value is the drawable resource id used as that type's
     * icon.
     */
    void showLoginSdks(Map<GameAccountManager.LoginType, Integer> map);

    void showResendButton();

    void showToast(String message);
}
