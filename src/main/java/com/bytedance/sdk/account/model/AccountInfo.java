package com.bytedance.sdk.account.model;

import org.json.JSONObject;

/**
 * The logged-in account as the passport server describes it.
 */
public class AccountInfo {
    public long userId;
    public String sessionKey;
    public String name;
    public String avatarUrl;
    public String mobile;

    public static AccountInfo fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        AccountInfo info = new AccountInfo();
        info.userId = data.optLong("user_id");
        info.sessionKey = data.optString("session_key", null);
        info.name = data.optString("name", null);
        info.avatarUrl = data.optString("avatar_url", null);
        info.mobile = data.optString("mobile", null);
        return info;
    }
}
