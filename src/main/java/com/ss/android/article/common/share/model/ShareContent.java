package com.ss.android.article.common.share.model;

/**
 * Article-like content that was shared: tag, title, text, link and optional extra info.
 */
public class ShareContent {
    private String contentTag;
    private String title;
    private String text;
    private String targetUrl;
    private String extraInfo;

    public ShareContent(String contentTag, String title, String text, String targetUrl, String extraInfo) {
        this.contentTag = contentTag;
        this.title = title;
        this.text = text;
        this.targetUrl = targetUrl;
        this.extraInfo = extraInfo;
    }

    public String getContentTag() {
        return contentTag;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
