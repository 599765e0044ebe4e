package com.bytedance.frameworks.baselib.network.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Appends query parameters to a URL: new UrlBuilder(url).addParam("a", 1).build(). */
public class UrlBuilder {
    private final StringBuilder url;
    private boolean hasQuery;

    public UrlBuilder(String url) {
        this.url = new StringBuilder(url == null ? "" : url);
        this.hasQuery = this.url.indexOf("?") >= 0;
    }

    public UrlBuilder addParam(String name, String value) {
        if (name == null) return this;
        url.append(hasQuery ? '&' : '?');
        hasQuery = true;
        url.append(encode(name)).append('=').append(encode(value == null ? "" : value));
        return this;
    }

    public UrlBuilder addParam(String name, int value) {
        return addParam(name, String.valueOf(value));
    }

    public UrlBuilder addParam(String name, long value) {
        return addParam(name, String.valueOf(value));
    }

    public UrlBuilder addParam(String name, double value) {
        return addParam(name, String.valueOf(value));
    }

    /** The same as addParam (the name some callers use). */
    public UrlBuilder add(String name, int value) {
        return addParam(name, value);
    }

    public UrlBuilder add(String name, long value) {
        return addParam(name, value);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public String build() {
        return url.toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
