package com.ss.android.agilelogger;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's file log ("alog"): lines go to a daily file in the external files folder "logs",
 * where the log upload picks them up, and to logcat.
 */
public class AgileLogger {
    private static volatile File logDir;
    private static final Object lock = new Object();

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        File dir = context.getExternalFilesDir("logs");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "logs");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        logDir = dir;
    }

    public static void d(String tag, String msg) {
        write("D", tag, msg, null);
    }

    public static void i(String tag, String msg) {
        write("I", tag, msg, null);
    }

    public static void w(String tag, String msg) {
        write("W", tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        write("W", tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write("E", tag, msg, tr);
    }

    private static void write(String level, String tag, String msg, Throwable tr) {
        Log.println(levelOf(level), String.valueOf(tag), String.valueOf(msg));
        File dir = logDir;
        if (dir == null) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        StringBuilder line = new StringBuilder()
                .append(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now))
                .append(' ').append(level).append('/').append(tag).append(": ").append(msg).append('\n');
        if (tr != null) {
            StringWriter sw = new StringWriter();
            tr.printStackTrace(new PrintWriter(sw));
            line.append(sw).append('\n');
        }
        synchronized (lock) {
            try (FileWriter writer = new FileWriter(new File(dir, "alog_" + day + ".log"), true)) {
                writer.write(line.toString());
            } catch (IOException ignored) {
            }
        }
    }

    private static int levelOf(String level) {
        switch (level) {
            case "D":
                return Log.DEBUG;
            case "W":
                return Log.WARN;
            case "E":
                return Log.ERROR;
            default:
                return Log.INFO;
        }
    }
}
