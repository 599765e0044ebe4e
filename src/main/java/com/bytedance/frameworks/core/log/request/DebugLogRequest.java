package com.bytedance.frameworks.core.log.request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * A server's request to upload the debug logs written between two times (ms), optionally only
 * some log types; handed to the monitor's event sender, which sends it as its JSON text.
 */
public class DebugLogRequest {
    public final long startTime;
    public final long endTime;
    public final List<String> types;

    public DebugLogRequest(long startTime, long endTime, List<String> types) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.types = types;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("fetch_start_time", startTime);
            json.put("fetch_end_time", endTime);
            if (types != null) {
                json.put("upload_type", new JSONArray(types));
            }
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
