package com.ss.android.common.util;

/** URL clean-up. */
public class UrlUtils {
    /** Trims the URL and gives a bare "//host/..." URL the http scheme. */
    public static String processUrl(String url) {
        if (url == null) return null;
        String u = url.trim();
        if (u.startsWith("//")) u = "http:" + u;
        return u;
    }
}
