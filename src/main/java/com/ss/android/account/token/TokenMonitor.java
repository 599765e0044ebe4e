package com.ss.android.account.token;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports failed token requests through the config's TokenSchedule.
 */
public class TokenMonitor {
    public static void reportError(String event, String url, int code, String body) {
        TokenClient client = TokenClient.instance;
        TokenSchedule schedule = client != null ? client.config.getSchedule() : null;
        if (schedule == null) {
            return;
        }
        JSONObject category = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            category.put("status", code);
            extra.put("url", url);
            extra.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        schedule.reportPairEvent(event, category, extra);
    }
}
