package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the monitor events logged before the monitor is ready (at most MAX_PENDING, the oldest
 * dropped first) and replays them through MonitorReporter once flushPending is called.
 */
public class EventDispatcher {
    private static final int MAX_PENDING = 500;
    private static final EventDispatcher sInstance = new EventDispatcher();

    private final LinkedList<Event> pending = new LinkedList<>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return sInstance;
    }

    public void enqueue(Event event) {
        if (event == null) {
            return;
        }
        synchronized (pending) {
            if (pending.size() >= MAX_PENDING) {
                pending.removeFirst();
            }
            pending.add(event);
        }
    }

    public int pendingCount() {
        synchronized (pending) {
            return pending.size();
        }
    }

    /**
     * Replays the held events in order. An event logged while the monitor is still missing is
     * queued again by MonitorReporter.
     */
    public void flushPending() {
        List<Event> events;
        synchronized (pending) {
            events = new ArrayList<>(pending);
            pending.clear();
        }
        for (Event e : events) {
            try {
                e.replay();
            } catch (Throwable ignored) {
            }
        }
    }

    public abstract static class Event {
        abstract void replay();
    }

    public static class ApiEvent extends Event {
        final String type;
        final long duration;
        final long sendTime;
        final String url;
        final String ip;
        final String traceCode;
        final int status;
        final JSONObject extra;

        public ApiEvent(String type, long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
            this.type = type;
            this.duration = duration;
            this.sendTime = sendTime;
            this.url = url;
            this.ip = ip;
            this.traceCode = traceCode;
            this.status = status;
            this.extra = extra;
        }

        @Override
        void replay() {
            if ("api_error".equals(type)) {
                MonitorReporter.logApiError(duration, sendTime, url, ip, traceCode, status, extra);
            } else {
                MonitorReporter.logApiEvent(duration, sendTime, url, ip, traceCode, status, extra);
            }
        }
    }

    public static class MetricEvent extends Event {
        final String service;
        final String key;
        final float value;
        final boolean sampled;
        final String metricType;

        public MetricEvent(String service, String key, float value, boolean sampled, String metricType) {
            this.service = service;
            this.key = key;
            this.value = value;
            this.sampled = sampled;
            this.metricType = metricType;
        }

        @Override
        void replay() {
            if ("counter".equals(metricType)) {
                if (sampled) {
                    MonitorReporter.logCounterSampled(service, key, value);
                } else {
                    MonitorReporter.logCounter(service, key, value);
                }
            } else if (sampled) {
                MonitorReporter.logTimer(service, key, value);
            } else {
                MonitorReporter.logImageTimer(service, key, value);
            }
        }
    }

    public static class CommonEvent extends Event {
        final String logType;
        final JSONObject data;

        public CommonEvent(String logType, JSONObject data) {
            this.logType = logType;
            this.data = data;
        }

        @Override
        void replay() {
            MonitorReporter.logCommon(logType, data);
        }
    }

    public static class ServiceEvent extends Event {
        final String service;
        final int status;
        final JSONObject value;
        final JSONObject extra;

        public ServiceEvent(String service, int status, JSONObject value, JSONObject extra) {
            this.service = service;
            this.status = status;
            this.value = value;
            this.extra = extra;
        }

        @Override
        void replay() {
            MonitorReporter.logServiceStatus(service, status, value, extra);
        }
    }

    public static class PerformanceEvent extends Event {
        final String service;
        final String detail;
        final JSONObject values;
        final JSONObject status;
        final JSONObject extra;

        public PerformanceEvent(String service, String detail, JSONObject values, JSONObject status, JSONObject extra) {
            this.service = service;
            this.detail = detail;
            this.values = values;
            this.status = status;
            this.extra = extra;
        }

        @Override
        void replay() {
            MonitorReporter.logPerformanceDetail(service, detail, values, status, extra);
        }
    }

    public static class UiActionEvent extends Event {
        final String action;
        final String page;
        final JSONObject context;
        final JSONObject extra;

        public UiActionEvent(String action, String page, JSONObject context, JSONObject extra) {
            this.action = action;
            this.page = page;
            this.context = context;
            this.extra = extra;
        }

        @Override
        void replay() {
            MonitorReporter.logUiAction(action, page, context, extra);
        }
    }
}
