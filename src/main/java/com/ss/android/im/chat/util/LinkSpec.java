/*
 * Holds a URL with its start and end positions; the fields are public and unchecked.
 */
package com.ss.android.im.chat.util;

public class LinkSpec {
    public String url;
    public int start;
    public int end;

    public LinkSpec() {
    }
}
