package com.bytedance.frameworks.baselib.network.http;

/** Hooks the network stack calls around each API request. */
public class NetworkParams {
    /** Adds common parameters to a request URL and sees each request's outcome. */
    public interface ApiProcessHook<T> {
        default String addCommonParams(String url, boolean isApi) {
            return url;
        }

        default void handleApiResult(String url, Throwable error, long durationMs, T info) {
        }
    }

    /** Reports each request's timing to the monitor. */
    public interface MonitorProcessHook<T> {
        default void monitorApiOk(long durationMs, long sendTime, String url, String traceCode, T info) {
        }

        default void monitorApiError(long durationMs, long sendTime, String url, String traceCode, T info, Throwable error) {
        }
    }

    private static volatile ApiProcessHook<?> sApiHook;
    private static volatile MonitorProcessHook<?> sMonitorHook;

    public static void setApiProcessHook(ApiProcessHook<?> hook) {
        sApiHook = hook;
    }

    public static ApiProcessHook<?> getApiProcessHook() {
        return sApiHook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook<?> hook) {
        sMonitorHook = hook;
    }

    public static MonitorProcessHook<?> getMonitorProcessHook() {
        return sMonitorHook;
    }
}
