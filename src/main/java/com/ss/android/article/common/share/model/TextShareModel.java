package com.ss.android.article.common.share.model;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A titled piece of content, optionally by a user, shared as text with a tracked link.
 */
public class TextShareModel extends ShareModel {
    protected String title;
    protected Object user;

    public TextShareModel(String shareUrl, String title, Object user) {
        super(shareUrl, title);
        this.title = title;
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public Object getUser() {
        return user;
    }

    /**
     * The share URL tagged with where it was shared to (utm_medium) and from (utm_source); the
     * plain URL when either is empty, "" when there is no URL.
     */
    public String getShareLink(String medium, String source) {
        if (TextUtils.isEmpty(shareUrl)) {
            return "";
        }
        if (TextUtils.isEmpty(medium) || TextUtils.isEmpty(source)) {
            return shareUrl;
        }
        return Uri.parse(shareUrl).buildUpon()
                .appendQueryParameter("utm_medium", medium)
                .appendQueryParameter("utm_source", source)
                .build().toString();
    }
}
