package com.ss.android.http.legacy;

/** A request header to send with a download (name and value). */
public class HttpHeader implements NameValuePair {
    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
