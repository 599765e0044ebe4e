package com.bytedance.common.plugin.interfaces.pushmanager.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import java.util.Map;

/**
 * Small helpers of the push settings.
 */
public class ToolUtils {

    /**
     * 1 when the system lets this app post notifications, 0 when not, -1 when it cannot be told.
     */
    public static int areNotificationsEnabled(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * Appends each entry of params to url as a query parameter (encoded).
     */
    public static String addUrlParam(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean hasQuery = url.indexOf('?') >= 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            if (!hasQuery) {
                sb.append('?');
                hasQuery = true;
            } else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append('&');
            }
            sb.append(Uri.encode(entry.getKey())).append('=');
            if (entry.getValue() != null) {
                sb.append(Uri.encode(entry.getValue()));
            }
        }
        return sb.toString();
    }
}
