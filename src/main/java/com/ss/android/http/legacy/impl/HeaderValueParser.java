package com.ss.android.http.legacy.impl;

import com.ss.android.http.legacy.HeaderElement;

/** Splits a header value into elements. */
public interface HeaderValueParser {
    HeaderElement[] parseElements(String value);
}
