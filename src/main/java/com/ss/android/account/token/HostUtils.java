package com.ss.android.account.token;

import java.net.URI;

/**
 * Host part of a URL.
 */
public class HostUtils {
    /**
     * The host of url, or null when it has none or does not parse.
     */
    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        try {
            return URI.create(url.trim()).getHost();
        } catch (Exception e) {
            return null;
        }
    }
}
