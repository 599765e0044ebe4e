package com.ss.android.http.legacy.impl;

import com.ss.android.http.legacy.Header;

/** Writes a header as "Name: value". */
public class HeaderFormatter {
    public static final HeaderFormatter DEFAULT = new HeaderFormatter();

    /** Appends to buffer (a new one when null) and returns it. */
    public StringBuilder formatHeader(StringBuilder buffer, Header header) {
        StringBuilder sb = buffer != null ? buffer : new StringBuilder();
        sb.append(header.getName()).append(": ");
        if (header.getValue() != null) sb.append(header.getValue());
        return sb;
    }
}
