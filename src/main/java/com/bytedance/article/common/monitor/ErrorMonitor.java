package com.bytedance.article.common.monitor;

import com.bytedance.article.common.monitor.exception.ExceptionReporter;

/**
 * Reports an error and hands its description back: when the array has room, its first slot gets
 * the error's class and message.
 */
public final class ErrorMonitor {
    private ErrorMonitor() {
    }

    public static void reportError(Throwable throwable, String[] description) {
        if (throwable == null) {
            return;
        }
        if (description != null && description.length > 0) {
            description[0] = throwable.getClass().getName() + (throwable.getMessage() != null ? ": " + throwable.getMessage() : "");
        }
        ExceptionReporter.report(throwable);
    }
}
