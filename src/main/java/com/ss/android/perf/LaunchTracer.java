package com.ss.android.perf;

/**
 * Instance form of {@link com.ss.android.perf.launch.LaunchTracer}, for callers that use
 * LaunchTracer.INSTANCE.
 */
public final class LaunchTracer {
    public static final LaunchTracer INSTANCE = new LaunchTracer();

    private LaunchTracer() {
    }

    public void mark(String label) {
        com.ss.android.perf.launch.LaunchTracer.mark(label);
    }
}
