package com.ss.android.common.event;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.util.EventLogger;

import org.json.JSONObject;

/** Reports named events with their parameters; everything goes through EventLogger to AppLog. */
public class EventReporter {
    public static void report(String event, JSONObject params) {
        EventLogger.onEvent(event, params);
    }

    public static void report(String event, Bundle params) {
        EventLogger.onEvent(event, params);
    }

    public static void reportEvent(String event, JSONObject params) {
        report(event, params);
    }

    public static void reportJson(String event, JSONObject params) {
        report(event, params);
    }

    public static void reportBundle(String event, Bundle params) {
        report(event, params);
    }

    public static void logJson(String event, JSONObject params) {
        report(event, params);
    }

    public static void onEvent(String event, JSONObject params) {
        report(event, params);
    }

    public static void onEvent(String event, Bundle params) {
        report(event, params);
    }

    public static void onEvent(Context context, String tag, String label) {
        EventLogger.onEvent(context, tag, label);
    }

    public static void onEvent(Context context, String tag, String label, long value, long extValue) {
        EventLogger.onEvent(context, tag, label, value, extValue);
    }

    public static void onEvent(Context context, String tag, String label, long value, long extValue, JSONObject extJson) {
        EventLogger.onEvent(context, tag, label, value, extValue, extJson);
    }

    public static void onEventWithJson(Context context, String tag, String label, long value, long extValue, JSONObject extJson) {
        EventLogger.onEvent(context, tag, label, value, extValue, extJson);
    }
}
