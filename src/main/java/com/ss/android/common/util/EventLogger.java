package com.ss.android.common.util;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event logging front used across the app: every form ends in AppLog.onEvent (kept in memory and
 * handed to AppLog's listener). Old-style events (tag, label, value) also reach the third-party
 * Agent when one is set.
 */
public class EventLogger {
    private static volatile Agent sAgent;
    private static volatile String sVersionName;
    private static volatile int sVersionCode;

    /** A third-party analytics agent (Umeng). */
    public interface Agent {
        void init(Context context);

        void onEvent(Context context, String event);

        void onEvent(Context context, String tag, String label);

        void onResume(Context context);

        void onPause(Context context);

        void setCustomVersion(String versionName);

        void setCustomVersionCode(int versionCode);

        void setUmengChannel(String channel);
    }

    public static void setAgent(Agent agent) {
        sAgent = agent;
        if (agent != null) {
            if (sVersionName != null) agent.setCustomVersion(sVersionName);
            if (sVersionCode != 0) agent.setCustomVersionCode(sVersionCode);
        }
    }

    public static void setVersionInfo(String versionName, int versionCode) {
        sVersionName = versionName;
        sVersionCode = versionCode;
        Agent a = sAgent;
        if (a != null) {
            a.setCustomVersion(versionName);
            a.setCustomVersionCode(versionCode);
        }
    }

    public static void onResume(Context context) {
        Agent a = sAgent;
        if (a != null) a.onResume(context);
    }

    public static void onPause(Context context) {
        Agent a = sAgent;
        if (a != null) a.onPause(context);
    }

    // ---- v3 events: a name and a JSON object of parameters ----

    public static void onEvent(String event) {
        AppLog.onEventV3(event, null);
    }

    public static void onEvent(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    public static void onEvent(String event, Bundle params) {
        AppLog.onEventV3(event, toJson(params));
    }

    public static void logEvent(String event) {
        onEvent(event);
    }

    public static void logEvent(String event, JSONObject params) {
        onEvent(event, params);
    }

    public static void logEventWithParams(String event, JSONObject params) {
        onEvent(event, params);
    }

    public static void log(String event, JSONObject params) {
        onEvent(event, params);
    }

    /** One key/value pair as the event's parameters. */
    public static void log(String event, String key, String value) {
        onEvent(event, pairs(key, value));
    }

    public static void logBundle(String event, Bundle bundle) {
        onEvent(event, bundle);
    }

    public static void logStringPairs(String event, String k1, String v1, String k2, String v2, String k3, String v3) {
        onEvent(event, pairs(k1, v1, k2, v2, k3, v3));
    }

    public static void onEvent(String event, String k1, Object v1, String k2, Object v2) {
        onEvent(event, pairs(k1, v1, k2, v2));
    }

    public static void onEvent(String event, String k1, Object v1) {
        onEvent(event, pairs(k1, v1));
    }

    // ---- old-style events: tag, label, value, ext value, extra JSON ----

    public static void onEvent(Context context, String tag, String label) {
        onEvent(context, tag, label, 0L, 0L, null);
    }

    public static void onEvent(Context context, String tag, String label, long value, long extValue) {
        onEvent(context, tag, label, value, extValue, null);
    }

    public static void onEvent(Context context, String tag, String label, long value, long extValue, JSONObject extJson) {
        AppLog.onEvent("event", tag, label, value, extValue, extJson);
        Agent a = sAgent;
        if (a != null && context != null) a.onEvent(context, tag, label);
    }

    public static void logEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        AppLog.onEvent(category, tag, label, value, extValue, extJson);
    }

    public static void onEventWithJson(Context context, String tag, String label, long value, long extValue, JSONObject extJson) {
        onEvent(context, tag, label, value, extValue, extJson);
    }

    static JSONObject pairs(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i] == null) continue;
            try {
                o.put(String.valueOf(kv[i]), kv[i + 1]);
            } catch (JSONException ignored) {
            }
        }
        return o;
    }

    static JSONObject toJson(Bundle b) {
        JSONObject o = new JSONObject();
        if (b == null) return o;
        for (String k : b.keySet()) {
            try {
                o.put(k, JSONObject.wrap(b.get(k)));
            } catch (JSONException ignored) {
            }
        }
        return o;
    }
}
