package com.ss.android.article.base.feature.update.helper;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.article.base.feature.app.constant.DefaultUrls;
import com.ss.android.article.base.feature.update.model.CommentRequest;

import org.json.JSONObject;

/**
 * Sends a digg on a comment (CommentRequest action 4, its commentId) in the background.
 */
public class DiggTask extends Thread {
    static final String COMMENT_DIGG_URL = DefaultUrls.API_HOST + "2/update/comment/digg/";

    private final CommentRequest request;
    private volatile boolean success;

    public DiggTask(Context context, CommentRequest request) {
        super("update-digg");
        this.request = request;
    }

    @Override
    public void run() {
        try {
            String body = NetworkUtils.executeGet(-1, COMMENT_DIGG_URL + "?comment_id=" + request.commentId);
            success = body != null && new JSONObject(body).optInt("error_no", -1) == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSuccess() {
        return success;
    }
}
