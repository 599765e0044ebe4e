package com.ss.android.article.base.feature.update.model;

import org.json.JSONObject;

/**
 * One comment under an update: its author, the user it replies to (if any), text, time (seconds)
 * and diggs.
 */
public class UpdateComment {
    public long id;
    public UpdateUser user;
    public UpdateUser replyUser;
    public String content;
    public long createTime;
    public int diggCount;
    public boolean isDigged;

    public UpdateComment(long id) {
        this.id = id;
    }

    /** Null for a null object or one without a positive id. */
    public static UpdateComment parse(JSONObject json) {
        if (json == null || json.optLong("id", 0) <= 0) {
            return null;
        }
        UpdateComment comment = new UpdateComment(json.optLong("id"));
        JSONObject user = json.optJSONObject("user");
        comment.user = user != null ? UpdateUser.parse(user, false) : UpdateUser.parse(json, false);
        comment.replyUser = UpdateUser.parse(json.optJSONObject("reply_user"), true);
        comment.content = json.optString("content", json.optString("text", ""));
        comment.createTime = json.optLong("create_time", 0);
        comment.diggCount = json.optInt("digg_count", 0);
        comment.isDigged = json.optInt("user_digg", 0) > 0;
        return comment;
    }
}
