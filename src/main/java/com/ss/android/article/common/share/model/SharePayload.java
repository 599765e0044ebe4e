package com.ss.android.article.common.share.model;

/**
 * A shared raw payload (serialized data).
 */
public class SharePayload {
    private String payload;

    public SharePayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
