package com.ss.android.perf.launch;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Start-up timing: start() sets time zero, each mark(label) records the milliseconds since then.
 * The marks are kept in order of arrival (the first of a repeated label stays) and logged.
 */
public class LaunchTracer {
    private static final String TAG = "LaunchTracer";
    private static long startTime = -1L;
    private static final Map<String, Long> marks = new LinkedHashMap<>();

    public static synchronized void start() {
        startTime = SystemClock.uptimeMillis();
        marks.clear();
    }

    public static synchronized void mark(String label) {
        if (startTime < 0) {
            start();
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (!marks.containsKey(label)) {
            marks.put(label, elapsed);
        }
        Log.d(TAG, label + " +" + elapsed + "ms");
    }
}
