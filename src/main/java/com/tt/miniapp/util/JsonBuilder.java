/*
 * Collects key/value pairs in a map, then on build() writes them into a JSONObject that was parsed
 * from an optional starting JSON string. Staged values overwrite keys from the starting string.
 */
package com.tt.miniapp.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    private JSONObject mObject;
    private Map<String, Object> mKeyValues = new ArrayMap<>();

    public JsonBuilder(String origin) {
        try {
            // A null or empty origin, or one that fails to parse, leaves an empty object, so
            // build() never starts from null.
            if (TextUtils.isEmpty(origin)){
                mObject = new JSONObject();
            }else{
                mObject = new JSONObject(origin);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mObject  = new JSONObject();
        }
    }

    public JsonBuilder() {
        this(null);
    }

    public JsonBuilder put(String key, Object value) {
        // Staging a key again replaces its earlier value; passing null as the value removes that
        // key from the result when built, because org.json drops null values.
        mKeyValues.put(key, value);
        return this;
    }

    public JsonBuilder putIfNotNull(String key, Object value) {
        // Skips only null and empty strings; any other value, including an empty collection or 0,
        // is staged.
        if (value == null || (value instanceof String) && ((String) value).length() == 0) {
        } else {
            mKeyValues.put(key, value);
        }
        return this;
    }

    /**
     * Each call writes every staged entry into the same mObject and returns that same instance, so
     * repeated calls and toString() keep modifying and sharing one object.
     */
    public JSONObject build() {
        Set<Map.Entry<String, Object>> sets = mKeyValues.entrySet();
        try {
            for (Map.Entry<String, Object> entry : sets) {
                mObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            // A failing put stops the loop, so entries after it are not written, but the object is
            // still returned.
            e.printStackTrace();
        }
        return mObject;
    }

    @Override
    public String toString() {
        return build().toString();
    }
}
