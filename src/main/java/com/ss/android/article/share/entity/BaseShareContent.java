package com.ss.android.article.share.entity;

/**
 * What a share handler sends: title, body text, link and an optional image.
 */
public class BaseShareContent {
    private String title;
    private String text;
    private String targetUrl;
    private ShareImageBean media;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public ShareImageBean getMedia() {
        return media;
    }

    public void setMedia(ShareImageBean media) {
        this.media = media;
    }
}
