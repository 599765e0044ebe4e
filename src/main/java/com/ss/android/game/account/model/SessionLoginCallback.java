/*
 * Interprets a mobile-session login reply by reading the raw JSON with org.json instead of Gson. A
 * successful reply whose message is "success" and whose data object carries name, avatar_url and
 * session_key leads to bindUser with a new GameUser. Every other reply, successful or failed,
 * delivers code 2 with the SDK's error text. Errors prefer the server's errorTip over errorMsg,
 * and a captcha request skips the result codes entirely.
 */
package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager.AuthResultCallback;
import com.ss.android.game.account.model.entity.GameUser;

import org.json.JSONObject;

/**
 * Handles the three outcomes of a session login request. Each one reports to an AuthResultCallback
 * and clears the manager's quickLoginCallback.
 */
public class SessionLoginCallback extends com.bytedance.sdk.account.mobile.request.callback.RequestCallback<com.bytedance.sdk.account.mobile.data.MobileData> {
    final GameAccountManager manager;
    final AuthResultCallback callback;

    SessionLoginCallback(GameAccountManager manager, AuthResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess(com.bytedance.sdk.account.api.response.ApiResponse<com.bytedance.sdk.account.mobile.data.MobileData> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 16418, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 16418, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class}, Void.TYPE);
            return;
        }
        com.bytedance.common.utility.Logger.d("tlee----", result.toString());
        // A reply can be marked successful and still lack usable data; such replies fall through
        // the try block to the code 2 delivery below.
        if (result.success) { // success
            JSONObject data = result.rawResponse;
            if (data != null) {
                // getString and getJSONObject throw JSONException when a key is missing. A reply
                // without message, data, name, avatar_url or session_key therefore lands in the
                // catch and then reports code 2 with result.errorMsg. An exception thrown by
                // bindUser itself is caught the same way.
                try {
                    if (data.getString("message").equals("success")) {
                        GameUser user = new GameUser();
                        JSONObject jsonObject = data.getJSONObject("data");
                        if (jsonObject != null) {
                            user.name = jsonObject.getString("name");
                            user.avatarUrl = jsonObject.getString("avatar_url");
                            // This path returns before quickLoginCallback is cleared at the end of
                            // the method.
                            manager.bindUser(jsonObject.getString("session_key"), true, user, callback);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached when the raw body is null, the message differs, or parsing threw. For
            // example, message "fail" skips the if and delivers (2, result.errorMsg).
            manager.deliverResult(callback, 2, result.errorMsg);
        } else {
            manager.deliverResult(callback, 2, result.errorMsg);
        }
        manager.quickLoginCallback = null;
    }

    @Override
    public void onError(com.bytedance.sdk.account.api.response.ApiResponse<com.bytedance.sdk.account.mobile.data.MobileData> result, int code) {
        // The int code is boxed into an Integer so it fits the Object array, while Integer.TYPE in
        // the class array still describes the parameter as a primitive int.
        if (PatchProxy.isSupport(new Object[]{result, new Integer(code)}, this, changeQuickRedirect, false, 16419, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result, new Integer(code)}, this, changeQuickRedirect, false, 16419, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        com.bytedance.common.utility.Logger.d("tlee----", result.toString());
        // When result.result.errorTip is present, it is delivered with code 2. Otherwise result.errorMsg is
        // delivered.
        if (result.result != null && result.result.errorTip != null) {
            manager.deliverResult(callback, 2, result.result.errorTip);
        } else {
            manager.deliverResult(callback, 2, result.errorMsg);
        }
        manager.quickLoginCallback = null;
    }

    @Override
    public void onNeedCaptcha(com.bytedance.sdk.account.api.response.ApiResponse<com.bytedance.sdk.account.mobile.data.MobileData> result, String captcha) {
        if (PatchProxy.isSupport(new Object[]{result, captcha}, this, changeQuickRedirect, false, 16420, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result, captcha}, this, changeQuickRedirect, false, 16420, new Class[]{com.bytedance.sdk.account.api.response.ApiResponse.class, String.class}, Void.TYPE);
            return;
        }
        com.bytedance.common.utility.Logger.d("tlee----", result.toString());
        // The captcha and result.errorMsg go straight to onAuthResult, bypassing deliverResult.
        callback.onAuthResult(captcha, result.errorMsg);
        manager.quickLoginCallback = null;
    }
}
