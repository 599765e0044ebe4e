package com.ss.android.account.model;

import org.json.JSONObject;

/**
 * A user as a content item (an answer's author) names them.
 */
public class SpipeUser extends BaseUser {
    public String mDescription;
    public boolean mIsVerified;

    public SpipeUser(long userId) {
        super(userId);
    }

    /**
     * Null for a null object or one without user_id.
     */
    public static SpipeUser parseUser(JSONObject json) {
        if (json == null || json.optLong("user_id", 0) <= 0) {
            return null;
        }
        SpipeUser user = new SpipeUser(json.optLong("user_id"));
        user.mName = json.optString("name", json.optString("screen_name", null));
        user.mAvatarUrl = json.optString("avatar_url", null);
        user.mDescription = json.optString("description", null);
        user.mIsVerified = json.optBoolean("user_verified", false);
        return user;
    }
}
