package com.ss.android.article.common.share.model;

/**
 * A shared image given by its id.
 */
public class ShareImage {
    private String id;

    public ShareImage(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
