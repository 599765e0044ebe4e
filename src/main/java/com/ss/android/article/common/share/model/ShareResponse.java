package com.ss.android.article.common.share.model;

/**
 * A target's answer to a share: HTTP-like status code and its data.
 */
public class ShareResponse {
    private int statusCode;
    private String responseData;

    public ShareResponse(int statusCode, String responseData) {
        this.statusCode = statusCode;
        this.responseData = responseData;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseData() {
        return responseData;
    }
}
