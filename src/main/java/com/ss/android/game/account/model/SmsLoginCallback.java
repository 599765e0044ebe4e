package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Handles the response of an account SDK request. A response whose JSON message is "success" binds
 * the returned session key to the current user. Anything else is reported to the same callback as
 * an error.
 */
public class SmsLoginCallback extends com.bytedance.sdk.account.mobile.request.callback.RequestCallback<com.bytedance.sdk.account.mobile.data.MobileData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameAccountManager accountManager;
    final GameAccountManager.AuthResultCallback callback;

    SmsLoginCallback(final GameAccountManager accountManager, final GameAccountManager.AuthResultCallback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(com.bytedance.sdk.account.api.response.ApiResponse<com.bytedance.sdk.account.mobile.data.MobileData> response) {
        // When a patch is installed for this method, the patched version runs instead and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 16421, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 16421, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class}, Void.TYPE);
            return;
        }
        if (response.rawResponse != null) {
            {
                JSONObject json = response.rawResponse;
                if (json != null) {
                    try {
                        // A missing message or data field throws inside the try. The exception is
                        // swallowed and control falls through to the error path.
                        String message = (String) json.opt("message");
                        if (message.equals("success")) {
                            JSONObject data = (JSONObject) json.opt("data");
                            String sessionKey = (String) data.opt("session_key");
                            // Returning here keeps a successful bind from also being reported as
                            // an error.
                            accountManager.bindUser(sessionKey, false, accountManager.currentUser, callback);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // any response without a usable session key is reported as an error
        this.onError(response, -1);
        accountManager.smsLoginCallback = null;
    }

    @Override
    public void onError(com.bytedance.sdk.account.api.response.ApiResponse<com.bytedance.sdk.account.mobile.data.MobileData> response, int error) {
        if (PatchProxy.isSupport(new Object[]{response, error}, this, changeQuickRedirect, false, 16422, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response, error}, this, changeQuickRedirect, false, 16422, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Reports result code 2 for any integer error, including the -1 passed from onSuccess, together
        // with the response's errorMsg.
        accountManager.deliverResult(callback, 2, response.errorMsg);
        accountManager.smsLoginCallback = null;
    }

    @Override
    public void onNeedCaptcha(com.bytedance.sdk.account.api.response.ApiResponse<com.bytedance.sdk.account.mobile.data.MobileData> response, String captcha) {
        if (PatchProxy.isSupport(new Object[]{response, captcha}, this, changeQuickRedirect, false, 16423, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response, captcha}, this, changeQuickRedirect, false, 16423, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class, String.class}, Void.TYPE);
            return;
        }
        // The captcha reaches the callback unchanged.
        callback.onAuthResult(captcha, response.errorMsg);
        accountManager.smsLoginCallback = null;
    }
}
