package com.ss.android.article.common.share.model;

/**
 * A shared bare link.
 */
public class ShareLink {
    private String linkUrl;

    public ShareLink(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
