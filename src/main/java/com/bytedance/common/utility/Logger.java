package com.bytedance.common.utility;

import android.util.Log;

/**
 * The app's log front: every message goes to android.util.Log when its level is at or above the
 * current level, and to the Printer set by setCallback (ArticleApplication sets LoggerAdapter).
 * Levels follow android.util.Log: VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6.
 */
public class Logger {
    private static int sLevel = Log.WARN;
    private static Printer sPrinter;

    /** Receives the messages that pass the level check (ArticleApplication's LoggerAdapter). */
    public static abstract class Printer {
        public void v(String tag, String msg) {
        }

        public void d(String tag, String msg) {
        }

        public void i(String tag, String msg) {
        }

        public void w(String tag, String msg) {
        }

        public void w(String tag, String msg, Throwable tr) {
        }

        public void e(String tag, String msg) {
            e(tag, msg, null);
        }

        public void e(String tag, String msg, Throwable tr) {
        }
    }

    public static void setCallback(Printer printer) {
        sPrinter = printer;
    }

    public static void setLevel(int level) {
        sLevel = level;
    }

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    public static int getLevel() {
        return sLevel;
    }

    public static boolean debug() {
        return sLevel <= Log.DEBUG;
    }

    public static boolean isDebug() {
        return debug();
    }

    public static boolean isDebugEnabled() {
        return debug();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static void v(String tag, String msg) {
        if (sLevel <= Log.VERBOSE) {
            Log.v(tag, nullToEmpty(msg));
            if (sPrinter != null) sPrinter.v(tag, msg);
        }
    }

    public static void v(String msg) {
        v("Logger", msg);
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (sLevel <= Log.DEBUG) {
            Log.d(tag, nullToEmpty(msg));
            if (sPrinter != null) sPrinter.d(tag, msg);
        }
    }

    public static void d(String msg) {
        d("Logger", msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        d(tag, msg + (tr == null ? "" : "\n" + Log.getStackTraceString(tr)));
    }

    public static void i(String tag, String msg) {
        if (sLevel <= Log.INFO) {
            Log.i(tag, nullToEmpty(msg));
            if (sPrinter != null) sPrinter.i(tag, msg);
        }
    }

    public static void i(String msg) {
        i("Logger", msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (sLevel <= Log.INFO) {
            Log.i(tag, nullToEmpty(msg), tr);
            if (sPrinter != null) sPrinter.i(tag, msg + " " + Log.getStackTraceString(tr));
        }
    }

    public static void w(String tag, String msg) {
        if (sLevel <= Log.WARN) {
            Log.w(tag, nullToEmpty(msg));
            if (sPrinter != null) sPrinter.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (sLevel <= Log.WARN) {
            Log.w(tag, nullToEmpty(msg), tr);
            if (sPrinter != null) sPrinter.w(tag, msg, tr);
        }
    }

    public static void w(String msg) {
        w("Logger", msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sLevel <= Log.ERROR) {
            Log.e(tag, nullToEmpty(msg), tr);
            if (sPrinter != null) sPrinter.e(tag, msg, tr);
        }
    }

    public static void e(String msg) {
        e("Logger", msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logException(Throwable tr) {
        e("Logger", "exception", tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logThrowable(Throwable tr) {
        logException(tr);
    }

    public static void handleException(Throwable tr) {
        logException(tr);
    }

    public static void reportException(Throwable tr) {
        logException(tr);
    }
}
