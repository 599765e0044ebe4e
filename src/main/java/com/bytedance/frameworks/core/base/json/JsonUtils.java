package com.bytedance.frameworks.core.base.json;

import org.json.JSONArray;

/**
 * JSON helpers of the monitor framework.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** True for null or an array with no elements. */
    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }
}
