package com.bytedance.sdk.account.http;

import org.json.JSONObject;

/**
 * What came back for one HttpRequest: the body text and its JSON, or the error that stopped it.
 */
public class HttpResult {
    public final HttpRequest request;
    public String body;
    public JSONObject json;
    public Throwable error;

    public HttpResult(HttpRequest request) {
        this.request = request;
    }
}
