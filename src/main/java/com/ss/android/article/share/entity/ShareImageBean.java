package com.ss.android.article.share.entity;

/**
 * An image attached to a share, given by its URL.
 */
public class ShareImageBean {
    private String imageUrl;

    public ShareImageBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
