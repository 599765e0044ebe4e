package com.ss.android.account.sso;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat sign-in: sends the SendAuth request; WeChat answers in WXEntryActivity with a code.
 */
public class WeixinAuthHelper {

    public interface AuthCallback {
        void onAuthResult(boolean success, int errorTip);
    }

    public static boolean sendAuthRequest(Activity activity, IWXAPI api, String scope, String state) {
        if (api == null || !api.isWXAppInstalled()) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        return api.sendReq(req);
    }
}
