/*
 * Runs one third-party account authorization for the platform named in the launching intent and
 * closes once the outcome is known. init prepares the WeChat API when needed and checks the
 * platform, and the first onResume starts the flow: QQ SSO for qzone_sns, a WeChat auth request
 * for weixin, and for other platforms the AuthActivity web page through startAuthPage. Results
 * come back through onActivityResult (a quick-login broadcast), onAuthResult from the account
 * manager listener, and onBindExistEvent from MessageBus, which may open a confirm dialog.
 * firstResume is shared state: after the first resume or any activity result, the next onResume
 * closes the screen. The listener and bus registration done in init are undone in onDestroy.
 */
package com.ss.android.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.collection.WeakHandler2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.AuthSdk;
import com.ss.android.account.R;
import com.ss.android.account.app.AccountStateListener;
import com.ss.android.account.bus.event.AuthFinishedEvent;
import com.ss.android.account.bus.event.BindExistEvent;
import com.ss.android.account.customview.dialog.AccountAlertDialog;
import com.ss.android.account.sso.QQAuthHelper;
import com.ss.android.account.sso.WeixinAuthHelper;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.event.EventReporter;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.activity.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizeActivity extends BaseActivity implements WeakHandler2.HandlerCallback, AccountStateListener, WeixinAuthHelper.AuthCallback {

    /**
     * Same PatchProxy hook as elsewhere: each method checks it first and, when a replacement is
     * reported, forwards the call and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    AccountManager2 accountManager;

    /**
     * Platform name taken from the "platform" intent extra; it selects the auth route in onResume
     * and the result handling in onAuthResult.
     */
    String platform;

    boolean bindPending;

    /**
     * Only ever reset to false in this class; while set, onAuthResult treats an unbound platform
     * as a bind-exist retry instead of a failure.
     */
    private boolean bindExistPending = false;

    QQAuthHelper.AuthListener authDecisionListener = new QzoneAuthListener(this);

    /**
     * True until the first onResume starts the auth flow; afterwards a resume means the user came
     * back from the external app or page.
     */
    private boolean firstResume = true;
    private IWXAPI wxApi;
    /**
     * Starts at -1; onResume reads -1 after the first resume on weixin as the case where no WeChat
     * answer has been recorded.
     */
    private int wxAuthState = -1;
    WeakHandler2 messageHandler = new WeakHandler2(this);
    boolean authTimedOut = false;

    /**
     * Runnable held for the whole activity lifetime so the same instance can be posted and removed
     * on a handler.
     */
    private final Runnable timeoutTask = new AuthTimeoutTask(this);

    public interface AuthDecisionListener {

        void onConfirm();

        void onCancel();
    }

    @Override
    public int getLayout() {
        return R.layout.authorize_activity;
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7363, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7363, new Class[0], Void.TYPE);
            return;
        }
        super.init();
        mTitleView.setText(R.string.ss_auth_title);

        accountManager = AccountManager2.getInstance();
        Intent intent = getIntent();
        platform = intent.getStringExtra("platform");
        // The WeChat API object is built only for weixin and only when a non-empty app id is
        // configured; if creation or registration throws, wxApi is reset to null so onResume shows
        // the install tip instead of using a half-made object.
        if ("weixin".equals(platform)) {
            String weixinAppKey = AuthSdk.getInstance().getWeixinAppId();
            if (!StringUtils.isEmpty(weixinAppKey)) {
                try {
                    wxApi = WXAPIFactory.createWXAPI(this, weixinAppKey, true);
                    wxApi.registerApp(weixinAppKey);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    wxApi = null;
                }
            }
        }
        final boolean platformValid = accountManager.isPlatformSupported(platform);
        // An unsupported platform closes the screen before any listener is registered; onResume
        // still runs once, but finish is already under way.
        if (!platformValid) {
            finish();
        } else {
            MessageBus.register(this);
            accountManager.addAccountListener(this);
            firstResume = true;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7364, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7364, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // On a later resume the screen always closes: through onBackPressed when WeChat has not
        // answered yet, otherwise through finish.
        if ("weixin".equals(platform) && !firstResume && wxAuthState == -1) {
            onBackPressed();
        } else if (!firstResume) {
            finish();
        } else {
            firstResume = false;
            if ("qzone_sns".equals(platform)) {
                // If the QQ SSO call cannot start, a connection error toast is shown and the
                // screen closes instead of waiting for a result that will not come.
                boolean rst = QQAuthHelper.startSsoAuth(this, 32974, "get_simple_userinfo,get_user_info,add_share,add_t,add_pic_t,add_topic,get_info,get_other_info,get_fanslist,get_idollist,add_idol,get_repost_list", false);
                if (!rst) {
                    ToastUtils.showToast(this, R.string.ss_auth_error_conn);
                    finish();
                }
            } else if ("weixin".equals(platform)) {
                // A null wxApi covers both an empty app id and a failed setup in init, so both end
                // with the install tip.
                if (wxApi == null || !wxApi.isWXAppInstalled()) {
                    ToastUtils.showToast(this, R.string.ss_tip_wx_install);
                    finish();
                } else {
                    boolean result = WeixinAuthHelper.sendAuthRequest(this, this.wxApi, "snsapi_userinfo", "wx_state");
                    if (!result) {
                        finish();
                    }
                }
            } else {
                // Every platform other than qzone_sns and weixin goes through the AuthActivity web
                // page.
                startAuth();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 7365, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 7365, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Cleared here because onActivityResult runs before the following onResume, which then
        // closes the screen rather than starting auth again.
        firstResume = false;
        if (resultCode == RESULT_OK && data != null) {
            // A missing key_error_code reads as 0, so any RESULT_OK with data and no error code
            // takes this branch whatever the request code.
            int err = data.getIntExtra("key_error_code", 0);
            if (err == 0) {
                Intent quickLoginIntent = new Intent("quickLoginAction");
                String response = data.getStringExtra("key_response");
                try {
                    // getString throws when a key is missing and JSONObject throws on a null
                    // response; either way the catch keeps going and the broadcast is sent without
                    // the "param" extra.
                    JSONObject json = new JSONObject(response);
                    String access_token = json.getString("access_token");
                    String expires_in = json.getString("expires_in");
                    String openid = json.getString("openid");
                    //如果三个参数中有任何一个是空，那么就不用回传了，只需要打开页面
                    if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openid)) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("access_token", access_token);
                        map.put("expires_in", expires_in);
                        map.put("openid", openid);
                        map.put("platform", "qzone_sns");
                        map.put("platform_app_id", 328);
                        quickLoginIntent.putExtra("param", map);
                    }
                } catch (Exception e) {
                    Log.i("jdoe", "error is " + e.getMessage());
                }
                // The broadcast is sent whether or not param was attached, then the screen closes.
                LocalBroadcastManager.getInstance(this).sendBroadcast(quickLoginIntent);
                finish();
            }
        }
    }

    void startAuth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7372, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7372, new Class[0], Void.TYPE);
            return;
        }
        startAuthPage(null);
    }

    /**
     * An empty or null errorTips builds the plain auth URL; otherwise the tips are passed into the
     * URL builder. The page result returns through onActivityResult with request code 32972.
     */
    void startAuthPage(final String errorTips) {
        if (PatchProxy.isSupport(new Object[]{errorTips}, this, changeQuickRedirect, false, 7373, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorTips}, this, changeQuickRedirect, false, 7373, new Class[]{String.class}, Void.TYPE);
            return;
        }
        String url = TextUtils.isEmpty(errorTips) ? AccountManager2.getAuthUrl(platform)
                : AccountManager2.getAuthUrl(platform, errorTips);
        Intent authIntent = new Intent(this, AuthActivity.class);
        authIntent.setData(Uri.parse(url));
        startActivityForResult(authIntent, 32972);
    }

    @Override
    public void onAuthResult(boolean success, int authErrorTips) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(authErrorTips)}, this, changeQuickRedirect, false, 7376, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(authErrorTips)}, this, changeQuickRedirect, false, 7376, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        MessageBus.post(new AuthFinishedEvent());
        int feedbackMsg = authErrorTips;
        // A bound platform counts as done: RESULT_OK is set, with auth_ext_value carrying
        // authErrorTips only on success, then the screen closes.
        if (accountManager.isPlatformBound(platform)) {
            if (bindPending) {
            }
            Intent intent = new Intent();
            if (success) {
                intent.putExtra("auth_ext_value", authErrorTips);
            }
            setResult(RESULT_OK, intent);

            onBackPressed();
        } else {
            if (bindExistPending) {
                bindExistPending = false;
                // huawei and flyme cannot take the bind-exist path, so they show the unsupported
                // toast and close; other platforms restart the web auth page.
                if ("huawei".equals(platform) || "flyme".equals(platform)) {
                    feedbackMsg = R.string.ss_bind_exist_not_support;
                    UIUtils2.showIconToast(getApplicationContext(), R.drawable.ic_toast_failure, feedbackMsg);
                    onBackPressed();
                } else {
                    startAuth();
                }
            } else {
                if (!success) {
                    // The generic auth error is swapped for the non-Wi-Fi variant only when the
                    // device is connected but not on Wi-Fi; for example, on mobile data
                    // feedbackMsg becomes ss_auth_error_on_non_wifi, while with no network or on
                    // Wi-Fi it stays ss_auth_error.
                    if ((feedbackMsg == R.string.ss_auth_error)) {
                        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(
                                this);
                        if (networkType != NetworkUtils.NetworkType.NONE && networkType != NetworkUtils.NetworkType.WIFI) {
                            feedbackMsg = R.string.ss_auth_error_on_non_wifi;
                        }
                    }
                    UIUtils2.showIconToast(this, R.drawable.ic_toast_failure, feedbackMsg);
                }
                onBackPressed();
            }
        }
    }

    @Subscriber
    public void onBindExistEvent(BindExistEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 7377, new Class[]{BindExistEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 7377, new Class[]{BindExistEvent.class}, Void.TYPE);
            return;
        }
        bindExistPending = false;
        if (event == null || event.bundle == null) {
            onBackPressed();
        } else {
            String authToken = event.bundle.getString("extra_auth_token");
            String text = event.bundle.getString("bundle_error_tip");
            String bindExistTips = event.bundle.getString("extra_confirm_bind_exist_tips");

            boolean bindImme = AuthSdk.getInstance().isWeixinBindImmediately();
            //上报事件
            JSONObject data = new JSONObject();
            try {
                // The wx_bind_exist event is reported for every bind-exist notice, before the
                // bind-or-ask decision; a JSONException only skips the remaining fields.
                data.put("uid", accountManager.getUserId());
                data.put("did", AppLog.getDeviceId());
                data.put("auth_token", authToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.onEvent("wx_bind_exist", data);
            // Only weixin with immediate binding on binds straight away, passing true as the last
            // argument; every other case asks the user through the bind-exist dialog.
            if (bindImme && "weixin".equals(platform)) {
                accountManager.bindPlatform(AuthorizeActivity.this, "weixin", null, authToken,
                        true);
            } else {
                showBindExistDialog(AuthorizeActivity.this, text, bindExistTips,
                        new BindExistDecisionListener(this, authToken));
            }
        }
    }

    /**
     * Builds a two-button dialog from the given text; the positive listener receives bindExistTips
     * and the decision listener, and back or outside-tap cancellation goes to a listener that also
     * holds the decision listener.
     */
    private void showBindExistDialog(final Activity activity, String text,
                                     final String bindExistTips, final AuthDecisionListener listener) {
        if (PatchProxy.isSupport(new Object[]{activity, text, bindExistTips, listener}, this, changeQuickRedirect, false, 7378, new Class[]{Activity.class, String.class, String.class, AuthDecisionListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, text, bindExistTips, listener}, this, changeQuickRedirect, false, 7378, new Class[]{Activity.class, String.class, String.class, AuthDecisionListener.class}, Void.TYPE);
            return;
        }
        AccountAlertDialog dialog = new AccountAlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(activity.getString(R.string.ss_bind_exist_btn_text),
                        new BindExistPositiveClickListener(this, activity, bindExistTips, listener))
                .setNegativeButton(activity.getString(R.string.ss_bind_exist_cancel_text),
                        new BindExistNegativeClickListener(this)).create();
        dialog.setOnCancelListener(new BindExistCancelListener(this, listener));
        dialog.show();
    }

    /**
     * Same dialog shape as showBindExistDialog but with the confirm label on the positive button
     * and no extra tips.
     */
    final void showConfirmDialog(final Activity activity, String text,
                                 final AuthDecisionListener listener) {
        if (PatchProxy.isSupport(new Object[]{activity, text, listener}, this, changeQuickRedirect, false, 7379, new Class[]{Activity.class, String.class, AuthDecisionListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, text, listener}, this, changeQuickRedirect, false, 7379, new Class[]{Activity.class, String.class, AuthDecisionListener.class}, Void.TYPE);
            return;
        }
        AccountAlertDialog dialog = new AccountAlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(activity.getString(R.string.ss_bind_exist_confirm),
                        new ConfirmPositiveClickListener(this, listener))
                .setNegativeButton(activity.getString(R.string.ss_bind_exist_cancel_text),
                        new ConfirmNegativeClickListener(this)).create();
        dialog.setOnCancelListener(new ConfirmCancelListener(this, listener));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7380, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7380, new Class[0], Void.TYPE);
            return;
        }
        // Several callbacks may call this in turn; checking isFinishing keeps finish from being
        // called again on a screen that is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 7381, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 7381, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        // Messages that arrive after the views are gone are dropped, so a late message cannot
        // reopen the auth page.
        if (!isViewValid()) {
            return;
        }
        switch (msg.what) {
            case 13:
                // Message 13 marks the attempt as timed out and opens the web auth page again.
                authTimedOut = true;
                startAuth();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7382, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7382, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        MessageBus.unregister(this);
        // accountManager stays null if init never reached its assignment, so it is checked before
        // removing the listener.
        if (accountManager != null) {
            accountManager.removeAccountListener(this);
        }
    }
}
