package com.ss.android.http.legacy;

/** A name and its value (a form field, a header parameter). */
public interface NameValuePair {
    String getName();

    String getValue();
}
