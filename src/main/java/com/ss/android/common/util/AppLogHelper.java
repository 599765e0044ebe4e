package com.ss.android.common.util;

import org.json.JSONObject;

/** Logs a v3 event through EventLogger. */
public class AppLogHelper {
    public static void onEvent(String event, JSONObject params) {
        EventLogger.onEvent(event, params);
    }
}
