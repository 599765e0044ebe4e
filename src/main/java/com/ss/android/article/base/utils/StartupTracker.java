package com.ss.android.article.base.utils;

import android.os.SystemClock;
import android.util.SparseArray;

import com.ss.android.perf.launch.LaunchTracer;

/**
 * Times start-up sections by id: start(id) opens one, stop(id) closes it and records its length.
 */
public class StartupTracker {
    private static final SparseArray<Long> starts = new SparseArray<>();

    public static synchronized void start(int id) {
        starts.put(id, SystemClock.uptimeMillis());
        LaunchTracer.mark("StartupTracker#start#" + id);
    }

    public static synchronized void stop(int id) {
        Long begin = starts.get(id);
        starts.remove(id);
        LaunchTracer.mark("StartupTracker#stop#" + id
                + (begin != null ? "#" + (SystemClock.uptimeMillis() - begin) + "ms" : ""));
    }
}
