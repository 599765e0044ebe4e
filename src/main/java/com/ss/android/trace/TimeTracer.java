package com.ss.android.trace;

import android.os.SystemClock;
import android.util.Log;

/**
 * Records named time marks, each with the milliseconds since the tracer was created and since the
 * previous mark. sLaunchTracer is the process-wide one used during application start.
 */
public class TimeTracer {
    private static final String TAG = "TimeTracer";
    public static final TimeTracer sLaunchTracer = new TimeTracer();

    private final long createTime = SystemClock.uptimeMillis();
    private long lastMark = createTime;

    public static TimeTracer create() {
        return new TimeTracer();
    }

    public synchronized void mark(String label) {
        long now = SystemClock.uptimeMillis();
        Log.d(TAG, label + " total=" + (now - createTime) + "ms step=" + (now - lastMark) + "ms");
        lastMark = now;
    }
}
