package com.ss.android.http.legacy;

/** An HTTP header: name, value and the value split into elements. */
public interface Header {
    String getName();

    String getValue();

    HeaderElement[] getElements() throws ParseException;
}
