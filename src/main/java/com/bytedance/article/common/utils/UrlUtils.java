package com.bytedance.article.common.utils;

import android.net.Uri;

/**
 * Url checks for links found in text.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** An http or https url with a host. */
    public static boolean isValidUrl(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url.trim());
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && uri.getHost() != null && uri.getHost().length() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
