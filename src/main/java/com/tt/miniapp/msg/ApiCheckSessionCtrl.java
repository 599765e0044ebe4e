/*
 * Answers the checkSession call by reading the stored session for the running mini app's id and
 * replying "ok" when one is present or "fail" when it is not. act reads the session and makeMsg
 * builds the JSON reply, which the callback returns under mCallBackId.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.StorageUtil;

import org.json.JSONObject;

/**
 * 获取会话状态
 */
public class ApiCheckSessionCtrl extends ApiHandler {
    private static final String TAG = "tma_ApiCheckSessionCtrl";

    private static final String API = "checkSession";

    public ApiCheckSessionCtrl(String paramJson, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(paramJson, callBackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        String session = StorageUtil.getSessionByAppid(AppbrandContext.getInst().getApplicationContext(),
                AppbrandApplication.getInst().getAppInfo().appId);
        // TextUtils.isEmpty treats both a null and a zero-length session as absent, so each of
        // them gives the "fail" reply.
        boolean hasSession = !TextUtils.isEmpty(session);
        mApiHandlerCallback.callback(mCallBackId, makeMsg(hasSession));
    }

    @Override
    public String getActionName() {
        return API;
    }

    String makeMsg(boolean hasSession) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (hasSession) {
                jsonObject.put("errMsg", buildErrorMsg(API, "ok"));
            } else {
                jsonObject.put("errMsg", buildErrorMsg(API, "fail"));
            }

            return jsonObject.toString();
        } catch (Exception e) {
            // If building the JSON throws, only an empty log message is written, and the caller
            // gets StringUtil.empty() instead of a JSON object.
            AppBrandLogger.e(TAG, "");
        }

        return StringUtil.empty();
    }
}
