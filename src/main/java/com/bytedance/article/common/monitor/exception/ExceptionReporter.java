package com.bytedance.article.common.monitor.exception;

import android.util.Log;

import com.bytedance.framwork.core.monitor.MonitorReporter;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Reports a caught exception (or an error message) to the monitor as a "caught_exception" event
 * and to the log; reporting never throws.
 */
public final class ExceptionReporter {
    private static final String TAG = "ExceptionReporter";

    private ExceptionReporter() {
    }

    public static void report(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        send(String.valueOf(throwable), stack.toString());
    }

    public static void report(String message) {
        if (message == null) {
            return;
        }
        send(message, "");
    }

    private static void send(String message, String stack) {
        try {
            Log.w(TAG, message + (stack.isEmpty() ? "" : "\n" + stack));
            JSONObject json = new JSONObject();
            json.put("message", message);
            json.put("stack", stack);
            MonitorReporter.logCommon("caught_exception", json);
        } catch (Throwable ignored) {
        }
    }
}
