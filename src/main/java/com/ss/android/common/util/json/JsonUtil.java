package com.ss.android.common.util.json;

import org.json.JSONObject;

/** Edits JSON kept as text. */
public class JsonUtil {
    /** json (may be empty) with key set to value, as text; json unchanged when it is not an object. */
    public static String putField(String json, String key, Object value) {
        try {
            JSONObject o = json == null || json.trim().isEmpty() ? new JSONObject() : new JSONObject(json);
            o.put(key, value);
            return o.toString();
        } catch (Exception e) {
            return json;
        }
    }
}
