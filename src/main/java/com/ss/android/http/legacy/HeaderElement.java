package com.ss.android.http.legacy;

/** One comma-separated element of a header value, with its ;-parameters. */
public interface HeaderElement {
    String getName();

    String getValue();

    NameValuePair[] getParameters();
}
