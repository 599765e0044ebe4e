package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

/** An HTTP answer whose status is not 2xx. */
public class HttpResponseException extends IOException {
    private final int statusCode;

    public HttpResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
