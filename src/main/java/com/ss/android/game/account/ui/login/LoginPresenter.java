/*
 * Drives the login screen: it checks phone numbers, requests SMS codes, runs the resend countdown,
 * submits phone-plus-code logins, opens third-party authorization and completes quick logins
 * announced by local broadcast. Results come back through small callback classes. Each holds this
 * presenter, reads or writes its package-visible fields and calls its LoginView. sendCode has to
 * run before login or resendCode, because it records the phone and which login request is used.
 * The quick-login receiver is registered in onResume and removed in onDestroy.
 */
package com.ss.android.game.account.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.base.mvp.PresenterView;
import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.QuickLoginApi;
import com.bytedance.sdk.account.impl.AccountApiFactory;
import com.bytedance.sdk.account.mobile.request.callback.RequestCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.customview.dialog.CaptchaDialog;
import com.ss.android.account.util.PhoneUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.smallgame.EventLogger;

public class LoginPresenter implements Presenter {
    public static ChangeQuickRedirect quickRedirect;
    GameAccountManager accountManager = GameAccountManager.getInstance();
    protected AccountApi accountApi;
    protected CaptchaDialog captchaDialog;
    /**
     * Request callback of the most recent sendCode. CaptchaRetryListener reuses it, so a resend
     * confirmed by captcha reports back to the same callback.
     */
    protected RequestCallback sendCodeCall;
    Context context;
    /**
     * Seconds left in the resend countdown. It is set back to 60 when a countdown ends or is
     * abandoned, and when a send fails.
     */
    int countdownSeconds = 60;
    /**
     * True while no countdown runs. sendCode checks it together with currentPhone so that it does
     * not request a second code for the same number during a countdown.
     */
    private boolean countdownStopped = true;
    /**
     * A single Runnable is reused for every tick, so removeCallbacks in startCountdown can cancel
     * a tick that is still pending.
     */
    private CountdownTask countdownTask = new CountdownTask();
    private String currentPhone;
    /**
     * Set by the login argument of sendCode. login uses it to choose bindMobileLogin (true) or
     * verifyCode (false).
     */
    private boolean isCodeLogin;
    private BroadcastReceiver mQuickLoginRecevier;
    /**
     * Created on the thread that builds the presenter. Countdown ticks and quick-login results are
     * posted here.
     */
    Handler mainHandler = new Handler();
    protected QuickLoginApi quickLoginApi;
    /**
     * Starts true and is set to false by SendCodeCallback.onSuccess, so getSmsType gives 24 until
     * the first code is sent and 25 afterwards.
     */
    boolean smsTypeFlag = true;
    /**
     * Captcha token from CaptchaResultListener. It stays null until a captcha is passed and is
     * then sent with later sendCode and login calls.
     */
    protected String verifyToken = null;
    LoginView view;

    final int getSmsType() {
        return this.smsTypeFlag ? 24 : 25;
    }

    public LoginPresenter(LoginView view, FragmentActivity activity) {
        this.view = view;
        this.context = activity;
        // The account APIs get the application context. The activity itself is kept in context and
        // cast back to Activity for finish and getIntent.
        this.accountApi = AccountApiFactory.createAccountApi(activity.getApplicationContext());
        this.quickLoginApi = AccountApiFactory.createQuickLoginApi(activity.getApplicationContext());
        this.captchaDialog = new CaptchaDialog(activity);
    }

    public void showLoginPage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16512, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16512, new Class[0], Void.TYPE);
        } else {
            this.view.showLoginSdks(this.accountManager.getLoginTypeCodes());
        }
    }

    public boolean isValidPhone(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, quickRedirect, false, 16513, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{phone}, this, quickRedirect, false, 16513, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (!PhoneUtils.isValidFormat(phone) || !PhoneUtils.isValidNumber(phone)) {
            return false;
        } else {
            return true;
        }
    }

    public void loginWithType(GameAccountManager.LoginType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, quickRedirect, false, 16514, new Class[]{GameAccountManager.LoginType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, quickRedirect, false, 16514, new Class[]{GameAccountManager.LoginType.class}, Void.TYPE);
            return;
        }
        this.accountManager.openAuthorize(this.context, type);
    }

    /**
     * Loading is shown before the request and LoginCallback hides it. The code is passed on
     * unchecked, along with any captcha token from an earlier attempt.
     */
    public void login(String phone, String authCode) {
        if (PatchProxy.isSupport(new Object[]{phone, authCode}, this, quickRedirect, false, 16515, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phone, authCode}, this, quickRedirect, false, 16515, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        GameAccountManager.AuthResultCallback<String> cb = new LoginCallback(this);
        this.view.showLoading();
        if (this.isCodeLogin) {
            this.accountManager.bindMobileLogin(this.accountApi, phone, authCode, this.verifyToken, cb);
        } else {
            this.accountManager.verifyCode(this.accountApi, phone, authCode, this.verifyToken, cb);
        }
    }

    public void resendCode() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16516, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16516, new Class[0], Void.TYPE);
            return;
        }
        // Repeats the last send with the stored phone and mode. Before any sendCode these are
        // still null and false.
        sendCode(this.currentPhone, this.isCodeLogin);
    }

    public void sendCode(String phone, boolean login) {
        if (PatchProxy.isSupport(new Object[]{phone, new Byte(login ? (byte) 1 : 0)}, this, quickRedirect, false, 16517, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phone, new Byte(login ? (byte) 1 : 0)}, this, quickRedirect, false, 16517, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else if (!PhoneUtils.isValidFormat(phone) || !PhoneUtils.isValidNumber(phone)) {
            Toast.makeText(this.context, "auth code error!", Toast.LENGTH_SHORT).show();
        } else {
            // Example: while a countdown for number A is at 40 s, sending to A again only reopens
            // the code input. Sending to B instead resets the countdown state to 60 and requests a
            // new code. If the view is inactive, the same-number case falls through and sends
            // anyway, and the running countdown is left untouched.
            if (!this.countdownStopped && phone.equals(this.currentPhone)) {
                // A countdown for this number is still running: reopen the code input instead of sending again
                if (this.view.isActive()) {
                    this.view.showAuthCodeInput(phone);
                    return;
                }
            } else {
                this.countdownStopped = true;
                this.countdownSeconds = 60;
            }
            // Stored before the request, so resendCode and login use this phone and mode even if
            // the send later fails.
            this.isCodeLogin = login;
            this.currentPhone = phone;
            this.view.showLoading();
            this.sendCodeCall = new SendCodeCallback(this, phone);
            this.accountApi.sendCode(phone, this.verifyToken, getSmsType(), this.sendCodeCall);
        }
    }

    @Override
    public void attachView(PresenterView view) {
        // setView ignores its argument, so the view given to the constructor stays in use.
        setView((LoginView) view);
    }

    @Override
    public void detachView() {
    }

    public void setView(LoginView view) {
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16518, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16518, new Class[0], Void.TYPE);
        } else if (this.mQuickLoginRecevier == null) {
            // The null check keeps repeated onResume calls from registering a second receiver. It
            // stays registered through pauses until onDestroy.
            this.mQuickLoginRecevier = new QuickLoginReceiver(this);
            LocalBroadcastManager.getInstance(this.context).registerReceiver(this.mQuickLoginRecevier, new IntentFilter("quickLoginAction"));
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16519, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16519, new Class[0], Void.TYPE);
            return;
        }
        if (this.mQuickLoginRecevier != null) {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.mQuickLoginRecevier);
        }
    }

    @Override
    public void onSaveInstance(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void startCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16520, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16520, new Class[0], Void.TYPE);
            return;
        }
        this.countdownStopped = false;
        // Removing a pending tick first keeps a single chain of ticks. Two chains would each
        // decrement countdownSeconds and halve the countdown. The first tick runs immediately, not
        // after one second.
        this.mainHandler.removeCallbacks(this.countdownTask);
        this.mainHandler.post(this.countdownTask);
    }

    /**
     * One tick of the resend countdown, which reschedules itself every second while the view is
     * active. Starting from 60, the first tick shows 59 at once and later ticks show 58 down to 1.
     * The tick after 1 finds countdownSeconds at 1, marks the countdown stopped, restores 60 and
     * shows the resend button. If the view has become inactive, the next tick stops and resets
     * without updating the view.
     */
    private class CountdownTask implements Runnable {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16532, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16532, new Class[0], Void.TYPE);
            } else if (LoginPresenter.this.view.isActive()) {
                Logger.debug("jdoe", "countdown alive");
                if (LoginPresenter.this.countdownSeconds > 1) {
                    LoginPresenter.this.countdownStopped = false;
                    LoginPresenter.this.mainHandler.postDelayed(this, 1000);
                    LoginView loginView = LoginPresenter.this.view;
                    int remainingSeconds = LoginPresenter.this.countdownSeconds - 1;
                    LoginPresenter.this.countdownSeconds = remainingSeconds;
                    loginView.showCountdown(remainingSeconds);
                    return;
                }
                LoginPresenter.this.countdownStopped = true;
                LoginPresenter.this.countdownSeconds = 60;
                LoginPresenter.this.view.showResendButton();
            } else {
                Logger.debug("jdoe", "countdown die");
                LoginPresenter.this.countdownStopped = true;
                LoginPresenter.this.countdownSeconds = 60;
            }
        }
    }

    /**
     * The success event is logged only when the launching intent carries a non-empty appId extra;
     * otherwise nothing is recorded.
     */
    final void trackLoginSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16521, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16521, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = ((Activity) this.context).getIntent();
        if (intent != null) {
            String mpId = intent.getStringExtra("appId");
            if (!TextUtils.isEmpty(mpId)) {
                EventLogger.logTwoStringPairs("mp_login_success", "mp_id", mpId, "_param_for_special", "micro_game");
            }
        }
    }
}
