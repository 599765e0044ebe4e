package com.bytedance.common.antifraud;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.bytedance.common.antifraud.functionlality.DeviceSettings;
import com.bytedance.common.antifraud.functionlality.SystemPropertyHelper;
import com.bytedance.common.antifraud.model.AppInfoEntry;
import com.bytedance.common.antifraud.model.DeviceInfoEntry;
import com.bytedance.common.antifraud.model.ProcessInfoEntry;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds the device-info report that AntiFraudManager caches and uploads: build and OS data,
 * screen, locale, network, the client info, and the apps / processes / properties the provider
 * lists (from the server's app data). Runs on a TaskRunner thread; returns null only when there is
 * no context.
 */
public class DeviceInfoCollector {

    public JSONObject collect(Context context, AntiFraudDataProvider provider, int type) throws Exception {
        if (context == null) return null;
        JSONObject info = new JSONObject();
        info.put("collect_type", type);
        info.put("os", "android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("os_api", Build.VERSION.SDK_INT);
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("device", Build.DEVICE);
        info.put("product", Build.PRODUCT);
        info.put("fingerprint_build", Build.FINGERPRINT);
        info.put("package", context.getPackageName());
        info.put("language", Locale.getDefault().getLanguage());
        info.put("region", Locale.getDefault().getCountry());
        info.put("timezone", TimeZone.getDefault().getID());
        info.put("collect_time", System.currentTimeMillis());
        DeviceSettings settings = DeviceSettings.getInstance(context);
        info.put("android_id", settings.getAndroidId());
        info.put("screen", settings.getScreenParams());
        info.put("access", networkType(context));
        if (provider != null) {
            info.put("client_info", provider.getClientInfo());
            JSONObject apps = new JSONObject();
            PackageManager pm = context.getPackageManager();
            for (Map.Entry<String, AppInfoEntry> e : provider.getAppInfoEntries().entrySet()) {
                boolean installed;
                try {
                    pm.getPackageInfo(e.getKey(), 0);
                    installed = true;
                } catch (Exception ex) {
                    installed = false;
                }
                e.getValue().installed = installed;
                apps.put(e.getKey(), installed ? 1 : 0);
            }
            info.put("apps", apps);
            JSONObject processes = new JSONObject();
            String own = settings.getProcessName();
            for (Map.Entry<String, ProcessInfoEntry> e : provider.getProcessInfoEntries().entrySet()) {
                e.getValue().running = e.getKey().equals(own);
                processes.put(e.getKey(), e.getValue().running ? 1 : 0);
            }
            info.put("processes", processes);
            JSONObject props = new JSONObject();
            for (Map.Entry<String, DeviceInfoEntry> e : provider.getDeviceInfoEntries().entrySet()) {
                String value = SystemPropertyHelper.getInstance().getProperty(e.getKey());
                e.getValue().value = value;
                props.put(e.getKey(), value == null ? "" : value);
            }
            info.put("props", props);
        }
        return info;
    }

    private static String networkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) return "none";
            return ni.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Throwable t) {
            return "unknown";
        }
    }
}
