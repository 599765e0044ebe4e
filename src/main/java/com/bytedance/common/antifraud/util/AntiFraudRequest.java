package com.bytedance.common.antifraud.util;

import android.net.Uri;

/** The collector's upload URL with its query parameters; toString gives the full URL. */
public class AntiFraudRequest {
    private final Uri.Builder builder;

    public AntiFraudRequest(String url) {
        this.builder = Uri.parse(url).buildUpon();
    }

    public AntiFraudRequest addParam(String name, String value) {
        builder.appendQueryParameter(name, value);
        return this;
    }

    @Override
    public String toString() {
        return builder.build().toString();
    }
}
