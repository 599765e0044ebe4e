package com.bytedance.framwork.core.monitor;

import com.bytedance.frameworks.core.event.EventSender;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The sender MonitorManager installs when the app installs none: entries that may be uploaded are
 * batched and POSTed as {"header": {...}, "data": [...]} to the collect url on each periodic tick,
 * or at once when BATCH entries are waiting. Entries for the local monitor only are dropped.
 * A failed batch is kept (up to MAX_KEPT entries) for the next tick.
 */
class MonitorEventSender implements EventSender {
    static final String DEFAULT_COLLECT_URL = "https://mon.app.example/monitor/collect/";
    private static final int BATCH = 50;
    private static final int MAX_KEPT = 500;

    private final MonitorManager manager;
    private final List<JSONObject> pending = new ArrayList<>();

    MonitorEventSender(MonitorManager manager) {
        this.manager = manager;
    }

    @Override
    public void sendCounter(String service, String type, String key, float value, boolean upload) {
        metric("counter", service, type, key, value, upload);
    }

    @Override
    public void sendCounterSampled(String service, String type, String key, float value, boolean upload) {
        metric("counter", service, type, key, value, upload);
    }

    @Override
    public void sendTimer(String service, String type, String key, float value, boolean upload) {
        metric("timer", service, type, key, value, upload);
    }

    @Override
    public void sendPageTimer(String service, String key, float value, boolean upload) {
        metric("timer", service, "page_load", key, value, upload);
    }

    @Override
    public void sendLog(String type, String subType, String json, boolean upload) {
        if (!upload) {
            return;
        }
        try {
            JSONObject entry = json == null ? new JSONObject() : new JSONObject(json);
            if (!entry.has("log_type")) {
                entry.put("log_type", type);
            }
            entry.put("sub_type", subType);
            add(entry);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void sendRawLog(String type, String json, boolean upload) {
        sendLog(type, type, json, upload);
    }

    @Override
    public void send(Object request) {
        if (request == null) {
            return;
        }
        try {
            JSONObject entry = new JSONObject();
            entry.put("log_type", "request");
            entry.put("request_type", request.getClass().getSimpleName());
            entry.put("request", request.toString());
            add(entry);
        } catch (Throwable ignored) {
        }
    }

    private void metric(String metricType, String service, String type, String key, float value, boolean upload) {
        if (!upload) {
            return;
        }
        try {
            JSONObject entry = new JSONObject();
            entry.put("log_type", metricType);
            entry.put("service", service);
            entry.put("type", type);
            entry.put("key", key);
            entry.put("value", (double) value);
            entry.put("timestamp", System.currentTimeMillis());
            add(entry);
        } catch (Throwable ignored) {
        }
    }

    private void add(JSONObject entry) {
        boolean full;
        synchronized (pending) {
            if (pending.size() >= MAX_KEPT) {
                pending.remove(0);
            }
            pending.add(entry);
            full = pending.size() >= BATCH;
        }
        if (full) {
            flush();
        }
    }

    /**
     * Sends what is waiting; called from the monitor's periodic thread.
     */
    void flush() {
        List<JSONObject> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        boolean sent = false;
        try {
            JSONObject body = new JSONObject();
            body.put("header", manager.getDeviceInfoCopy());
            JSONArray data = new JSONArray();
            for (JSONObject e : batch) {
                data.put(e);
            }
            body.put("data", data);
            String url = manager.getCollectUrl();
            if (MonitorNetUtil.isNetworkAvailable(manager.context)) {
                byte[] answer = MonitorNetUtil.request(manager.buildUrl(url), body.toString().getBytes("UTF-8"), manager.encryptSwitch);
                sent = answer != null;
            }
        } catch (Throwable ignored) {
        }
        if (!sent) {
            synchronized (pending) {
                pending.addAll(0, batch);
                while (pending.size() > MAX_KEPT) {
                    pending.remove(0);
                }
            }
        }
    }
}
