package com.ss.android.perf.trace;

/**
 * Start-up marks of the base application; recorded by
 * {@link com.ss.android.perf.launch.LaunchTracer}.
 */
public class LaunchTrace {
    public static void mark(String label) {
        com.ss.android.perf.launch.LaunchTracer.mark(label);
    }
}
