package com.ss.android.newmedia;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.bytedance.ttnet.http.HttpRequestInfo;

/**
 * The network stack's monitor hook of the app: each request's timing goes to the monitor as an
 * API event (success) or API error.
 */
public class MonitorProcessHookImpl implements NetworkParams.MonitorProcessHook<HttpRequestInfo> {
    private final NewMediaApplication application;

    public MonitorProcessHookImpl(NewMediaApplication application) {
        this.application = application;
    }

    @Override
    public void monitorApiOk(long durationMs, long sendTime, String url, String traceCode, HttpRequestInfo info) {
        MonitorReporter.logApiEvent(durationMs, sendTime, url, null, traceCode, 200, null);
    }

    @Override
    public void monitorApiError(long durationMs, long sendTime, String url, String traceCode, HttpRequestInfo info, Throwable error) {
        MonitorReporter.logApiError(durationMs, sendTime, url, null, traceCode, -1, null);
    }
}
