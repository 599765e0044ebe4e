package com.bytedance.framwork.core.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.article.common.debuglog.DebugLogUploader;
import com.bytedance.article.common.upload.FileUploadManager;
import com.bytedance.frameworks.core.event.EventSender;
import com.bytedance.frameworks.core.thread.BackgroundExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The app monitor. init() builds the one instance from the device header; it then fetches the
 * monitor settings from settingUrls (MonitorUploadTask), which say which log types, services and
 * metrics are uploaded, and releases the events logged before it was ready (EventDispatcher);
 * it also starts the log pool with the header (ContextJsonTask -> AdLogSink.init).
 * Registered MonitorListeners get onPeriodicTask about every POLL_SECONDS.
 *
 * Settings answer: {"data": {"allow_log_type": {"type": 1, ...}, "allow_service_name": {...},
 * "allow_metric_type": {...}, "image_allow_hosts": ["host", ...], "image_sample_interval": secs,
 * "file_upload_url": "...", "collect_url": "...", "enable_encrypt": 0|1, "local_monitor_switch": 0|1}}; the data object may
 * also be the whole answer.
 */
public class MonitorManager {
    public static String[] settingUrls = {"https://mon.app.example/monitor/appmonitor/v2/settings"};
    public static volatile boolean configReady;

    private static final int POLL_SECONDS = 30;
    private static final String PREFS = "monitor_config";
    private static volatile MonitorManager sInstance;
    private static final List<MonitorListener> sListeners = new CopyOnWriteArrayList<>();

    final Context context;
    final JSONObject header;
    /** Query parameters added by buildUrl; null means no settings request is made. */
    Map<String, String> commonParams;
    boolean encryptSwitch;

    private final MonitorCommonParams paramsProvider;
    private final String fallbackSessionId = UUID.randomUUID().toString();
    private final int appVersionChangeState;
    private volatile EventSender eventSender;
    private volatile boolean background;

    private volatile JSONObject allowLogTypes = new JSONObject();
    private volatile JSONObject allowServices = new JSONObject();
    private volatile JSONObject allowMetrics = new JSONObject();
    private volatile JSONArray imageAllowHosts;
    private volatile int imageSampleInterval;
    private volatile String fileUploadUrl = "";
    private volatile String collectUrl = MonitorEventSender.DEFAULT_COLLECT_URL;
    private final MonitorEventSender defaultSender;
    private volatile boolean localMonitorEnabled;

    private ScheduledExecutorService poller;

    private MonitorManager(Context context, JSONObject header, MonitorCommonParams provider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.header = header != null ? header : new JSONObject();
        this.paramsProvider = provider;
        this.commonParams = buildCommonParams();
        this.appVersionChangeState = computeVersionChange();
        this.defaultSender = new MonitorEventSender(this);
        this.eventSender = defaultSender;
        loadCachedConfig();
    }

    public static MonitorManager getInstance() {
        return sInstance;
    }

    public static synchronized void init(Context context, JSONObject header, MonitorCommonParams provider) {
        if (context == null || sInstance != null) {
            return;
        }
        MonitorManager manager = new MonitorManager(context, header, provider);
        sInstance = manager;
        manager.startPolling();
        BackgroundExecutor.getInstance().execute(new ContextJsonTask(manager.context, manager.header));
        BackgroundExecutor.getInstance().execute(new MonitorUploadTask(manager));
    }

    public static void registerListener(MonitorListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregisterListener(MonitorListener listener) {
        sListeners.remove(listener);
    }

    /**
     * Reports one network request (api_all), held until the monitor is ready.
     */
    public static void reportApiAll(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        MonitorReporter.logApiEvent(duration, sendTime, url, ip, traceCode, status, extra);
    }

    // ---- state ----

    public EventSender getEventSender() {
        return eventSender;
    }

    /**
     * Replaces the built-in sender (which batches uploadable entries to the collect url); null
     * restores it.
     */
    public void setEventSender(EventSender sender) {
        this.eventSender = sender != null ? sender : defaultSender;
    }

    public String getSessionId() {
        if (paramsProvider != null) {
            try {
                String id = paramsProvider.getSessionId();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
            } catch (Throwable ignored) {
            }
        }
        return fallbackSessionId;
    }

    /**
     * 1 first start after install, 2 first start after an update, 0 otherwise.
     */
    public int getAppVersionChangeState() {
        return appVersionChangeState;
    }

    public int getNetworkType() {
        return MonitorNetUtil.getNetworkType(context);
    }

    public JSONObject getDeviceInfoCopy() {
        try {
            return new JSONObject(header.toString());
        } catch (Throwable t) {
            return new JSONObject();
        }
    }

    public String getCollectUrl() {
        return collectUrl;
    }

    public String getFileUploadUrl() {
        return fileUploadUrl;
    }

    public int getImageSampleInterval() {
        return imageSampleInterval;
    }

    public boolean isLocalMonitorEnabled() {
        return localMonitorEnabled;
    }

    public boolean isBackground() {
        return background;
    }

    public void onBackgroundChanged(boolean isBackground) {
        this.background = isBackground;
    }

    public boolean isLogTypeAllowed(String type) {
        return allowLogTypes.optInt(type, 0) == 1;
    }

    public boolean isServiceAllowed(String service) {
        return allowServices.optInt(service, 0) == 1;
    }

    public boolean isMetricTypeAllowed(String metric) {
        return allowMetrics.optInt(metric, 0) == 1;
    }

    /**
     * True when no host list was given, or the url's host ends with one of the listed hosts.
     */
    public boolean isImageHostAllowed(String url) {
        JSONArray hosts = imageAllowHosts;
        if (hosts == null || hosts.length() == 0) {
            return true;
        }
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (Throwable t) {
            return false;
        }
        if (host == null) {
            return false;
        }
        for (int i = 0; i < hosts.length(); i++) {
            String h = hosts.optString(i);
            if (!TextUtils.isEmpty(h) && host.endsWith(h)) {
                return true;
            }
        }
        return false;
    }

    // ---- sending ----

    public void handleApiAll(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        sendApi("api_all", duration, sendTime, url, ip, traceCode, status, extra);
    }

    public void handleApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        sendApi("api_error", duration, sendTime, url, ip, traceCode, status, extra);
    }

    private void sendApi(String type, long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        EventSender sender = eventSender;
        if (sender == null) {
            return;
        }
        boolean upload = isLogTypeAllowed(type);
        if (!upload && !localMonitorEnabled) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("log_type", type);
            json.put("duration", duration);
            json.put("timestamp", sendTime);
            json.put("uri", url);
            json.put("ip", ip);
            json.put("trace_code", traceCode);
            json.put("status", status);
            json.put("network_type", getNetworkType());
            json.put("session_id", getSessionId());
            if (extra != null) {
                json.put("extra", extra);
            }
            sender.sendRawLog(type, json.toString(), upload);
        } catch (Throwable ignored) {
        }
    }

    public void recordImageMonitor(String json) {
        EventSender sender = eventSender;
        if (sender != null && json != null) {
            sender.sendRawLog("image_monitor", json, isLogTypeAllowed("image_monitor"));
        }
    }

    /**
     * url plus the common parameters as query; an empty url stays as it is.
     */
    public String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Map<String, String> params = commonParams;
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean hasQuery = url.indexOf('?') >= 0;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() == null || e.getValue() == null) {
                continue;
            }
            sb.append(hasQuery ? '&' : '?');
            hasQuery = true;
            sb.append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
        }
        return sb.toString();
    }

    /**
     * Applies the settings answer, keeps it for the next start and releases the held events.
     */
    public void handleResponseConfigs(JSONObject response) {
        if (response != null) {
            JSONObject data = response.optJSONObject("data");
            if (data == null) {
                data = response;
            }
            applyConfig(data);
            try {
                prefs().edit().putString("config", data.toString()).apply();
            } catch (Throwable ignored) {
            }
        }
        if (response != null) {
            runServerCommands(response.optJSONObject("data") != null ? response.optJSONObject("data") : response);
        }
        if (!configReady) {
            configReady = true;
            EventDispatcher.getInstance().flushPending();
            if (eventSender == defaultSender) {
                defaultSender.flush();
            }
        }
    }

    /**
     * The settings answer may also command uploads: the files of a registered type
     * (should_upload_file, type, limit_file_size, wifi_only) and the debug logs of a time range
     * (should_submit_debugreal, fetch_start_time, fetch_end_time, upload_type, wifi_only).
     */
    private void runServerCommands(JSONObject data) {
        try {
            new FileUploadManager(context).updateConfig(data);
        } catch (Throwable ignored) {
        }
        try {
            new DebugLogUploader(context).submitDebugLog(data);
        } catch (Throwable ignored) {
        }
    }

    private void applyConfig(JSONObject data) {
        JSONObject o = data.optJSONObject("allow_log_type");
        if (o != null) {
            allowLogTypes = o;
        }
        o = data.optJSONObject("allow_service_name");
        if (o != null) {
            allowServices = o;
        }
        o = data.optJSONObject("allow_metric_type");
        if (o != null) {
            allowMetrics = o;
        }
        JSONArray hosts = data.optJSONArray("image_allow_hosts");
        if (hosts != null) {
            imageAllowHosts = hosts;
        }
        imageSampleInterval = data.optInt("image_sample_interval", imageSampleInterval);
        fileUploadUrl = data.optString("file_upload_url", fileUploadUrl);
        collectUrl = data.optString("collect_url", collectUrl);
        encryptSwitch = data.optInt("enable_encrypt", encryptSwitch ? 1 : 0) == 1;
        localMonitorEnabled = data.optInt("local_monitor_switch", localMonitorEnabled ? 1 : 0) == 1;
    }

    private void loadCachedConfig() {
        try {
            String cached = prefs().getString("config", null);
            if (!TextUtils.isEmpty(cached)) {
                applyConfig(new JSONObject(cached));
            }
        } catch (Throwable ignored) {
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();
        if (paramsProvider != null) {
            try {
                Map<String, String> given = paramsProvider.getCommonParams();
                if (given != null) {
                    params.putAll(given);
                }
            } catch (Throwable ignored) {
            }
        }
        String[] keys = {"aid", "device_id", "os", "os_version", "device_platform", "version_code",
                "update_version_code", "channel", "app_version", "device_model"};
        for (String key : keys) {
            if (!params.containsKey(key) && header.has(key)) {
                params.put(key, header.optString(key));
            }
        }
        return params;
    }

    private int computeVersionChange() {
        String current = header.optString("update_version_code", header.optString("version_code", ""));
        try {
            SharedPreferences sp = prefs();
            boolean known = sp.contains("last_version");
            String last = sp.getString("last_version", "");
            sp.edit().putString("last_version", current).apply();
            if (!known) {
                return 1;
            }
            return TextUtils.equals(last, current) ? 0 : 2;
        } catch (Throwable t) {
            return 0;
        }
    }

    private void startPolling() {
        poller = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "monitor-poll");
                t.setDaemon(true);
                return t;
            }
        });
        poller.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (eventSender == defaultSender) {
                    defaultSender.flush();
                }
                for (MonitorListener listener : sListeners) {
                    try {
                        listener.onPeriodicTask();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }, POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS);
    }
}
