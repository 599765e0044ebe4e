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

    /** Fills this update from the server's JSON; false for a null object or another id. */
    public boolean parse(JSONObject json) {
        if (json == null || json.optLong("id", 0) != id) {
            return false;
        }
        JSONObject author = json.optJSONObject("user");
        user = author != null ? UpdateUser.parse(author, false) : UpdateUser.parse(json, false);
        content = json.optString("content", "");
        createTime = json.optLong("create_time", 0);
        commentCount = json.optInt("comment_count", 0);
        diggCount = json.optInt("digg_count", 0);
        repostCount = json.optInt("forward_count", 0);
        isDigged = json.optInt("user_digg", 0) > 0;
        comments.items.clear();
        JSONArray list = json.optJSONArray("comments");
        for (int i = 0; list != null && i < list.length(); i++) {
            UpdateComment c = UpdateComment.parse(list.optJSONObject(i));
            if (c != null) {
                comments.items.add(c);
            }
        }
        return true;
    }
}
