package com.ss.android.article.base.feature.update.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One update ("talk"): its author and text, its counts and the comments loaded with it.
 */
public class UpdateInfo {
    public long id;
    public UpdateUser user;
    public String content;
    public long createTime;
    public int commentCount;
    public int diggCount;
    public int repostCount;
    public boolean isDigged;
    public final Comments comments = new Comments();

    /** The comments that came with the update. */
    public static class Comments {
        public final List<UpdateComment> items = new ArrayList<>();
    }

    public UpdateInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /** A new comment goes first and counts. */
    public void addComment(UpdateComment comment) {
        if (comment == null) {
            return;
        }
        comments.items.add(0, comment);
        commentCount++;
    }

    /** Takes the newer copy's text, counts and comments. */
    public void updateFrom(UpdateInfo other) {
        if (other == null || other == this) {
            return;
        }
        if (other.user != null) {
            user = other.user;
        }
        content = other.content;
        createTime = other.createTime;
        commentCount = other.commentCount;
        diggCount = other.diggCount;
        repostCount = other.repostCount;
        isDigged = other.isDigged;
        comments.items.clear();
        comments.items.addAll(other.comments.items);
    }

    /** Null for a null object or one without a positive id. */
    public static UpdateInfo parse(JSONObject json) {
        if (json == null || json.optLong("id", 0) <= 0) {
            return null;
        }
        UpdateInfo info = new UpdateInfo(json.optLong("id"));
        JSONObject user = json.optJSONObject("user");
        info.user = user != null ? UpdateUser.parse(user, false) : UpdateUser.parse(json, false);
        info.content = json.optString("content", "");
        info.createTime = json.optLong("create_time", 0);
        info.commentCount = json.optInt("comment_count", 0);
        info.diggCount = json.optInt("digg_count", 0);
        info.repostCount = json.optInt("forward_count", 0);
        info.isDigged = json.optInt("user_digg", 0) > 0;
        JSONArray list = json.optJSONArray("comments");
        for (int i = 0; list != null && i < list.length(); i++) {
            UpdateComment c = UpdateComment.parse(list.optJSONObject(i));
            if (c != null) {
                info.comments.items.add(c);
            }
        }
        return info;
    }
}
