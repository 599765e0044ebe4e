package com.ss.android.article.common.share.model;

/**
 * Base of the things that can be shared: a link and its title.
 */
public class ShareModel {
    protected String shareUrl;
    protected String shareTitle;

    public ShareModel() {
    }

    public ShareModel(String shareUrl, String shareTitle) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
