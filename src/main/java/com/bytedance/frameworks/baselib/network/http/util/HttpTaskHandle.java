package com.bytedance.frameworks.baselib.network.http.util;

/**
 * An HTTP client handle that its owner can cancel when the screen goes away; a cancelled handle
 * tells the loaders built on it to drop their results.
 */
public class HttpTaskHandle extends HttpTaskInfo {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
