package com.ss.android.newmedia.util;

import org.json.JSONObject;

/**
 * JSON reading helpers.
 */
public class JsonUtils {

    /**
     * The long under key, read from a number or a numeric string; 0 when absent or not a number.
     */
    public static long optLong(JSONObject json, String key) {
        return optLong(json, key, 0L);
    }

    public static long optLong(JSONObject json, String key, long defValue) {
        if (json == null || key == null || !json.has(key)) {
            return defValue;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(((String) value).trim());
                } catch (NumberFormatException e2) {
                    return defValue;
                }
            }
        }
        return defValue;
    }
}
