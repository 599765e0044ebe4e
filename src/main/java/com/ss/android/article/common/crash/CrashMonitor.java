package com.ss.android.article.common.crash;

/**
 * Crash reporting hooks of the app.
 */
public class CrashMonitor {

    /** Told about a crash, with its stack trace (Java crash) or description (ANR). */
    public interface CrashListener {
        void onCrash(String crashInfo);
    }
}
