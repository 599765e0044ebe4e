package com.ss.android.article.lite;

import com.ss.android.perf.launch.LaunchTracer;

/**
 * Marks the steps of the article application's service set-up in the launch trace.
 */
final class AppInitTimer {
    private AppInitTimer() {
    }

    static void mark(String label) {
        LaunchTracer.mark(label);
    }
}
