package com.bytedance.common.antifraud.model;

import org.json.JSONArray;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the name lists of the server's app data (DeviceInfoStore) into the entry maps the
 * collector fills in, keyed by name. A null list gives an empty map.
 */
public final class AntiFraudMapConverter {
    private AntiFraudMapConverter() {
    }

    public static Map<String, AppInfoEntry> toAppInfoMap(JSONArray names) {
        Map<String, AppInfoEntry> map = new LinkedHashMap<>();
        for (int i = 0; names != null && i < names.length(); i++) {
            String name = names.optString(i);
            if (name != null && name.length() > 0) map.put(name, new AppInfoEntry(name));
        }
        return map;
    }

    public static Map<String, ProcessInfoEntry> toProcessInfoMap(JSONArray names) {
        Map<String, ProcessInfoEntry> map = new LinkedHashMap<>();
        for (int i = 0; names != null && i < names.length(); i++) {
            String name = names.optString(i);
            if (name != null && name.length() > 0) map.put(name, new ProcessInfoEntry(name));
        }
        return map;
    }

    public static Map<String, DeviceInfoEntry> toDeviceInfoMap(JSONArray names) {
        Map<String, DeviceInfoEntry> map = new LinkedHashMap<>();
        for (int i = 0; names != null && i < names.length(); i++) {
            String name = names.optString(i);
            if (name != null && name.length() > 0) map.put(name, new DeviceInfoEntry(name));
        }
        return map;
    }
}
