package com.bytedance.sdk.account.core;

import com.bytedance.sdk.account.http.HttpRequest;
import com.bytedance.sdk.account.model.AccountInfo;
import com.bytedance.sdk.account.profile.ProfileResult;

import org.json.JSONObject;

import java.util.Map;

/**
 * Builds passport requests and parses their replies.
 */
public class RequestHelper {

    public static HttpRequest.Builder buildRequest(String type, String code, String authToken, String captcha,
                                                   String password, String ticket, Map extra) {
        return new HttpRequest.Builder()
                .param("type", type)
                .param("code", code)
                .param("access_token", authToken)
                .param("captcha", captcha)
                .param("password", password)
                .param("ticket", ticket)
                .params(extra);
    }

    public static class ResponseParser {
        /**
         * Copies error_code and description of the reply's data into the result.
         */
        public static void parseError(ProfileResult result, JSONObject data) {
            if (data == null) {
                result.errorCode = -1;
                return;
            }
            result.errorCode = data.optInt("error_code", -1);
            result.authToken = data.optString("description", null);
            result.openId = data.optString("profile_key", null);
        }

        public static void parseSuccess(JSONObject data, JSONObject raw, ProfileResult result) {
            if (data == null) {
                return;
            }
            result.credential = AccountInfo.fromJson(data);
            result.sessionKey = data.optString("session_key", null);
            result.userId = data.optString("user_id", null);
            result.profileKey = data.optString("profile_key", null);
        }
    }
}
