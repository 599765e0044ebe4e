/*
 * Builds Android Bundle payloads for analytics events and sends them on through EventReporter.
 * Every typed helper creates a fresh Bundle, fills it with its key/value pairs in argument order,
 * and passes it to logBundle, which also writes a debug line under the "AppLog.v3" tag; logJson
 * skips both the Bundle and the local log line. Each method first asks PatchProxy whether
 * changeRedirect supplies a replacement for it and, if so, runs that instead and skips its own
 * body.
 */
package com.ss.android.smallgame;

import android.os.Bundle;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.event.EventReporter;

import org.json.JSONObject;

public class EventLogger {
    /**
     * Static hook handed to every PatchProxy check below and shared by all methods of the class.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Sends an event with a single string entry; a null value is stored as is, since
     * Bundle.putString accepts null values.
     */
    public static void logStringPair(String event, String key0, String value0) {
        if (PatchProxy.isSupport(new Object[]{event, key0, value0}, null, changeRedirect, true, 20252, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, key0, value0}, null, changeRedirect, true, 20252, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(key0, value0);
        logBundle(event, bundle);
    }

    /**
     * Sends two int entries; if key1 equals key0 the second put overwrites the first, so the event
     * carries one entry holding value1.
     */
    public static void logIntPair(String event, String key0, int value0, String key1, int value1) {
        if (PatchProxy.isSupport(new Object[]{event, key0, Integer.valueOf(value0), key1, Integer.valueOf(value1)}, null, changeRedirect, true, 20253, new Class[]{String.class, String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, key0, Integer.valueOf(value0), key1, Integer.valueOf(value1)}, null, changeRedirect, true, 20253, new Class[]{String.class, String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(key0, value0);
        bundle.putInt(key1, value1);
        logBundle(event, bundle);
    }

    /**
     * Three string entries, put in the order key0, key1, key2; with repeated keys the later value
     * wins, so keys a, b, a yield a=value2 and b=value1.
     */
    public static void logStringPairs(String event, String key0, String value0, String key1, String value1, String key2, String value2) {
        if (PatchProxy.isSupport(new Object[]{event, key0, value0, key1, value1, key2, value2}, null, changeRedirect, true, 20254, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, key0, value0, key1, value1, key2, value2}, null, changeRedirect, true, 20254, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(key0, value0);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        logBundle(event, bundle);
    }

    /**
     * Two-entry string variant of the same pattern, with the same overwrite rule for equal keys.
     */
    public static void logTwoStringPairs(String event, String key0, String value0, String key1, String value1) {
        if (PatchProxy.isSupport(new Object[]{event, key0, value0, key1, value1}, null, changeRedirect, true, 20255, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, key0, value0, key1, value1}, null, changeRedirect, true, 20255, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(key0, value0);
        bundle.putString(key1, value1);
        logBundle(event, bundle);
    }

    /**
     * Ints are boxed only for the PatchProxy call, while the Bundle stores them as primitives
     * through putInt.
     */
    public static void logIntTriple(String event, String key0, int value0, String key1, int value1, String key2, int value2) {
        if (PatchProxy.isSupport(new Object[]{event, key0, Integer.valueOf(value0), key1, Integer.valueOf(value1), key2, Integer.valueOf(value2)}, null, changeRedirect, true, 20256, new Class[]{String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, key0, Integer.valueOf(value0), key1, Integer.valueOf(value1), key2, Integer.valueOf(value2)}, null, changeRedirect, true, 20256, new Class[]{String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(key0, value0);
        bundle.putInt(key1, value1);
        bundle.putInt(key2, value2);
        logBundle(event, bundle);
    }

    /**
     * Four int entries, otherwise identical to logIntTriple.
     */
    public static void logIntQuad(String event, String key0, int value0, String key1, int value1, String key2, int value2, String key3, int value3) {
        if (PatchProxy.isSupport(new Object[]{event, key0, Integer.valueOf(value0), key1, Integer.valueOf(value1), key2, Integer.valueOf(value2), key3, Integer.valueOf(value3)}, null, changeRedirect, true, 20257, new Class[]{String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, key0, Integer.valueOf(value0), key1, Integer.valueOf(value1), key2, Integer.valueOf(value2), key3, Integer.valueOf(value3)}, null, changeRedirect, true, 20257, new Class[]{String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(key0, value0);
        bundle.putInt(key1, value1);
        bundle.putInt(key2, value2);
        bundle.putInt(key3, value3);
        logBundle(event, bundle);
    }

    /**
     * Common sink for all Bundle-based helpers, and callable directly with a prepared Bundle.
     */
    public static void logBundle(String event, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{event, bundle}, null, changeRedirect, true, 20258, new Class[]{String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, bundle}, null, changeRedirect, true, 20258, new Class[]{String.class, Bundle.class}, Void.TYPE);
            return;
        }
        // A null bundle becomes an empty one, so the toString call below and the reporter never
        // receive null, and the event is still reported with no parameters.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Debug output is formatted as the event in square brackets followed by the Bundle's own
        // toString.
        Logger.log("AppLog.v3", "[" + event + "]" + bundle.toString());
        EventReporter.reportBundle(event, bundle);
    }

    /**
     * Forwards the JSON payload straight to EventReporter with no local log line; unlike the
     * Bundle path, a null data argument is passed through unchanged.
     */
    public static void logJson(String event, JSONObject data) {
        if (PatchProxy.isSupport(new Object[]{event, data}, null, changeRedirect, true, 20259, new Class[]{String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, data}, null, changeRedirect, true, 20259, new Class[]{String.class, JSONObject.class}, Void.TYPE);
        } else {
            EventReporter.reportJson(event, data);
        }
    }
}
