package com.tt.miniapphost;

import android.util.Log;

import java.util.Arrays;

/** The SDK's log: goes to the host's logger when one is set, else to logcat. */
public class AppBrandLogger {
    private static volatile ILogger sLogger;
    private static volatile boolean sDebug;

    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean debug() {
        return sDebug;
    }

    private static String join(Object... msgs) {
        if (msgs == null) {
            return "null";
        }
        if (msgs.length == 1) {
            return String.valueOf(msgs[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            sb.append(msg instanceof Object[] ? Arrays.toString((Object[]) msg) : String.valueOf(msg)).append(' ');
        }
        return sb.toString().trim();
    }

    public static void d(String tag, Object... msgs) {
        String msg = join(msgs);
        ILogger logger = sLogger;
        if (logger != null) {
            logger.LogD(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, Object... msgs) {
        String msg = join(msgs);
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logI(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, Object... msgs) {
        String msg = join(msgs);
        ILogger logger = sLogger;
        if (logger != null) {
            logger.LogE(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.LogE(tag, msg, e);
        } else {
            Log.e(tag, msg, e);
        }
    }

    public interface ILogger {
        void logI(String tag, String msg);

        void LogE(String tag, String msg);

        void LogE(String tag, String msg, Throwable e);

        void LogD(String tag, String msg);
    }
}
