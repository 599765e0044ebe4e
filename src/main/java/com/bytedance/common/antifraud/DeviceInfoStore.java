package com.bytedance.common.antifraud;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Persistent state of the anti-fraud collector (preferences "anti_fraud_device_info"): the
 * fingerprint the server assigned, the time of the last upload, and the app data the server sent
 * (device_info_switch, retry, and the app / process / device-property names to look for).
 */
public class DeviceInfoStore {
    private static final String PREFS = "anti_fraud_device_info";
    private static volatile DeviceInfoStore instance;
    private final SharedPreferences prefs;
    private JSONObject appData;

    private DeviceInfoStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            appData = new JSONObject(prefs.getString("app_data", "{}"));
        } catch (Exception e) {
            appData = new JSONObject();
        }
    }

    public static DeviceInfoStore getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoStore.class) {
                if (instance == null) {
                    instance = new DeviceInfoStore(context);
                }
            }
        }
        return instance;
    }

    public String getFingerprint() {
        return prefs.getString("fingerprint", "");
    }

    public void setFingerprint(String fingerprint) {
        prefs.edit().putString("fingerprint", fingerprint == null ? "" : fingerprint).apply();
    }

    public long getLastRequestTime() {
        return prefs.getLong("last_request_time", 0L);
    }

    public void setLastRequestTime(long time) {
        prefs.edit().putLong("last_request_time", time).apply();
    }

    /** The server's app data; a null object is ignored. */
    public synchronized void setAppData(JSONObject data) {
        if (data == null) return;
        appData = data;
        prefs.edit().putString("app_data", data.toString()).apply();
    }

    /** Uploads are on unless the server's app data turns them off (device_info_switch = 0). */
    public synchronized boolean isDeviceInfoSwitchEnabled() {
        return appData.optInt("device_info_switch", 1) != 0;
    }

    /** Whether a failed upload may be tried again in this process (app data "retry", default on). */
    public synchronized boolean shouldRequestRetry() {
        return appData.optInt("retry", 1) != 0;
    }

    public synchronized JSONArray getAppInfoData() {
        return appData.optJSONArray("apps");
    }

    public synchronized JSONArray getProcessInfoData() {
        return appData.optJSONArray("processes");
    }

    public synchronized JSONArray getDeviceInfoData() {
        return appData.optJSONArray("device_props");
    }
}
