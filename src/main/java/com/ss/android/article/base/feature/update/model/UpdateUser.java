package com.ss.android.article.base.feature.update.model;

import com.ss.android.account.model.BaseUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The author of an update or comment: id, name, avatar, gender (1 female), verification and the
 * small badge icons shown after the name.
 */
public class UpdateUser extends BaseUser {
    public long userId;
    public String name;
    public String avatarUrl;
    public int gender;
    public boolean isVerified;
    public String verifiedContent;
    public List<String> iconList = new ArrayList<>();

    public UpdateUser(long userId) {
        super(userId);
        this.userId = userId;
    }

    /**
     * Reads the server's user JSON (user_id, screen_name or name, avatar_url, gender, is_verified,
     * verified_content, icons). Null for a null object or, when requireId, one without a positive
     * user_id.
     */
    public static UpdateUser parse(JSONObject json, boolean requireId) {
        if (json == null) {
            return null;
        }
        long id = json.optLong("user_id", json.optLong("id", 0));
        if (requireId && id <= 0) {
            return null;
        }
        UpdateUser user = new UpdateUser(id);
        user.name = json.optString("screen_name", json.optString("user_name", json.optString("name", "")));
        user.avatarUrl = json.optString("avatar_url", "");
        user.gender = json.optInt("gender", 0);
        user.isVerified = json.optBoolean("is_verified", false);
        user.verifiedContent = json.optString("verified_content", "");
        JSONArray icons = json.optJSONArray("icons");
        for (int i = 0; icons != null && i < icons.length(); i++) {
            user.iconList.add(icons.optString(i));
        }
        user.mName = user.name;
        user.mAvatarUrl = user.avatarUrl;
        return user;
    }
}
