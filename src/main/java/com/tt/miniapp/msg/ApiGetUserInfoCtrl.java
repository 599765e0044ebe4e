package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

/**
 * getUserInfo: the host user's public profile (asked from the host process); fails when nobody is
 * signed in to the host.
 */
public class ApiGetUserInfoCtrl extends ApiHandler {
    private static final String API = "getUserInfo";

    public ApiGetUserInfoCtrl(String args, int callbackId, ApiHandlerCallback apiHandlerCallback) {
        super(args, callbackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        UserInfo userInfo = AcrossProcessBridge.getUserInfo(AppbrandContext.getInst().getApplicationContext());
        String msg;
        try {
            JSONObject result = new JSONObject();
            if (userInfo == null || !userInfo.isLogin) {
                result.put("errMsg", buildErrorMsg(API, "fail not login"));
            } else {
                result.put("errMsg", buildErrorMsg(API, "ok"));
                JSONObject info = new JSONObject();
                info.put("nickName", userInfo.nickName);
                info.put("avatarUrl", userInfo.avatarUrl);
                info.put("gender", userInfo.gender);
                info.put("language", userInfo.language);
                info.put("country", userInfo.country);
                result.put("userInfo", info);
            }
            msg = result.toString();
        } catch (Exception e) {
            msg = "";
        }
        mApiHandlerCallback.callback(mCallBackId, msg);
    }

    @Override
    public String getActionName() {
        return API;
    }

    /** The host user as the host's getUserInfo provider reports it. */
    public static class UserInfo {
        public String avatarUrl;
        public String nickName;
        public String gender;
        public String language;
        public String country;
        public boolean isLogin;
        public String userId;
        public String sessionId;
    }
}
