package com.ss.android.common.applog;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/** Callbacks told about every event that AppLog records. */
public class AppLogHooks {
    private static final CopyOnWriteArrayList<Callback> CALLBACKS = new CopyOnWriteArrayList<>();

    public interface Callback {
        /** An event was logged (params may be null). */
        default void onLogEvent(String event, JSONObject params) {
        }
    }

    public static void registerCallback(Callback callback) {
        if (callback != null) CALLBACKS.addIfAbsent(callback);
    }

    public static void unregisterCallback(Callback callback) {
        CALLBACKS.remove(callback);
    }

    static void dispatch(String event, JSONObject params) {
        for (Callback c : CALLBACKS) {
            try {
                c.onLogEvent(event, params);
            } catch (Exception ignored) {
            }
        }
    }
}
