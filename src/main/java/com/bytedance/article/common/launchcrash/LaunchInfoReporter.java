/*
 * Builds a device and app description once, attaches it as the header to each launch record and
 * posts the result to a collection endpoint. ensureHeader fills headerJson through fillDeviceInfo,
 * which ends by calling fillVersionInfo and fillChannelInfo. report then refreshes aid, device_id
 * and launch_did, wraps the record as {"data":[record],"header":header}, copies the header fields
 * into URL query parameters with appendParams and sends the body through launchNetUtils.
 * headerJson is kept across report calls, so values written once stay until overwritten. Failures
 * in any step are caught and dropped, so reporting never throws to its caller.
 */
package com.bytedance.article.common.launchcrash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchInfoReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so each new reporter replaces the context that every instance uses.
     */
    private static Context appContext;
    private JSONObject headerJson;
    /**
     * Once true, ensureHeader skips rebuilding and headerJson is reused.
     */
    private volatile boolean headerReady;
    /**
     * Holds keys read from the ss.properties asset; created on first use by fillChannelInfo and
     * then reused.
     */
    private volatile Properties assetProps;

    LaunchInfoReporter(Context context) {
        appContext = context;
    }

    /**
     * Builds headerJson only on the first call; later calls keep the same object, including any
     * values report has since put into it.
     */
    void ensureHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 241, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 241, new Class[0], Void.TYPE);
        } else if (!this.headerReady) {
            this.headerJson = new JSONObject();
            fillDeviceInfo(this.headerJson);
            this.headerReady = true;
        }
    }

    public void report(JSONObject data, CrashMonitorFactory.DeviceInfoProvider deviceInfoProvider) {
        if (PatchProxy.isSupport(new Object[]{data, deviceInfoProvider}, this, changeQuickRedirect, false, 242, new Class[]{JSONObject.class, CrashMonitorFactory.DeviceInfoProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, deviceInfoProvider}, this, changeQuickRedirect, false, 242, new Class[]{JSONObject.class, CrashMonitorFactory.DeviceInfoProvider.class}, Void.TYPE);
        } else if (data != null && data.length() > 0) {
            try {
                // The header must exist before the provider values below are written into it.
                ensureHeader();
                if (deviceInfoProvider != null) {
                    // The provider's aid overwrites the fixed aid that fillDeviceInfo wrote.
                    this.headerJson.put("aid", deviceInfoProvider.getAid());
                    // A non-empty provider id wins. Otherwise the id stored under device_id in the
                    // applog_stats preferences is used, and if that is empty too, a device_id from
                    // an earlier call stays in the header.
                    if (!TextUtils.isEmpty(deviceInfoProvider.getDeviceId())) {
                        this.headerJson.put("device_id", deviceInfoProvider.getDeviceId());
                    } else {
                        String storedDeviceId = appContext.getSharedPreferences("applog_stats", Context.MODE_PRIVATE).getString("device_id", null);
                        if (!TextUtils.isEmpty(storedDeviceId)) {
                            this.headerJson.put("device_id", storedDeviceId);
                        }
                    }
                }
                JSONObject body = new JSONObject();
                JSONArray dataArray = new JSONArray();
                dataArray.put(data);
                body.put("data", dataArray);
                // Read on every report rather than cached with the rest of the header.
                this.headerJson.put("launch_did", DeviceIdProvider.getLaunchDid(appContext));
                body.put("header", this.headerJson);
                HashMap params = new HashMap();
                // Every top-level header field also goes into the query string, so the server sees
                // it both in the body and in the URL.
                copyToMap(this.headerJson, params);
                // Gzip and encryption are requested. Any exception from the network call,
                // including a non-200 response, ends in the catch below.
                launchNetUtils.postCompressed(2097152L, appendParams("https://log.example/collect/", params), body.toString().getBytes(), launchNetUtils.CompressType.GZIP, "application/json; charset=utf-8", true);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Each group of fields sits in its own try block, so one failing lookup drops only its own
     * keys and the rest are still written.
     */
    private void fillDeviceInfo(JSONObject info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 243, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 243, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            Bundle metaData = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 128).metaData;
            info.put("package", appContext.getPackageName());
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // display_name is set only when the app label is a string resource, that is when
            // labelRes > 0.
            if (packageInfo.applicationInfo != null && packageInfo.applicationInfo.labelRes > 0) {
                info.put("display_name", appContext.getString(packageInfo.applicationInfo.labelRes));
            }
        } catch (Exception ignored) {
        }
        try {
            // Fixed values; report later overwrites aid whenever a provider is given.
            info.put("aid", 13);
            info.put("sdk_version", 1);
            info.put("os", "Android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("os_api", Build.VERSION.SDK_INT);
            info.put("device_model", Build.MODEL);
            info.put("device_brand", Build.BRAND);
            info.put("device_manufacturer", Build.MANUFACTURER);
        } catch (Exception ignored) {
        }
        try {
            DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
            String density = "mdpi";
            // Only 120, 240 and 320 map to their own bucket names; any other density falls to
            // mdpi, so 480 gives mdpi.
            switch (displayMetrics.densityDpi) {
                case DisplayMetrics.DENSITY_LOW /* 120 */:
                    density = "ldpi";
                    break;
                case 160:
                default:
                    density = "mdpi";
                    break;
                case DisplayMetrics.DENSITY_HIGH /* 240 */:
                    density = "hdpi";
                    break;
                case 320:
                    density = "xhdpi";
                    break;
            }
            info.put("display_density", density);
            // Height comes first: heightPixels 1920 and widthPixels 1080 give 1920x1080.
            info.put("resolution", displayMetrics.heightPixels + "x" + displayMetrics.widthPixels);
        } catch (Exception ignored) {
        }
        // Lower clamp value; it is kept whenever the offset is below -12.
        int i = -12;
        try {
            String language = appContext.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                info.put("language", language);
            }
            // Offset in whole hours, clamped to [-12, 12]
            int rawOffset = TimeZone.getDefault().getRawOffset() / 3600000;
            // Integer division truncates toward zero: +5:30 (19800000 ms) gives 5 and -3:30 gives
            // -3. An offset of -13 leaves i at -12, and 14 is cut to 12 below.
            if (rawOffset >= -12) {
                i = rawOffset;
            }
            info.put("timezone", i > 12 ? 12 : i);
        } catch (Exception ignored) {
        }
        try {
            String androidId = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
            if (!TextUtils.isEmpty(androidId)) {
                // Writes to headerJson rather than info; the two are the same object when this
                // runs from ensureHeader.
                this.headerJson.put("openudid", androidId);
            }
        } catch (Throwable ignored) {
        }
        try {
            // If this lookup throws for any reason, the catch below leaves udid out.
            String deviceId = ((TelephonyManager) appContext.getSystemService("phone")).getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                this.headerJson.put("udid", deviceId);
            }
        } catch (Throwable ignored) {
        }
        // Version fields and then channel fields are added last, into the same object.
        fillVersionInfo(info);
        fillChannelInfo(info);
    }

    /**
     * Adds channel and release_build from the ss.properties asset when those keys are present; if
     * the asset cannot be opened, nothing is added.
     */
    private void fillChannelInfo(JSONObject info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 244, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 244, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            if (this.assetProps == null) {
                this.assetProps = new Properties();
            }
            InputStream propsStream = appContext.getApplicationContext().getAssets().open("ss.properties");
            try {
                // Loading into the kept Properties adds to keys from earlier loads and replaces
                // any keys that repeat.
                this.assetProps.load(propsStream);
            } finally {
                // The stream is closed even when load throws.
                propsStream.close();
            }
            Object releaseBuild = null;
            Object channel = this.assetProps.containsKey("meta_umeng_channel") ? this.assetProps.get("meta_umeng_channel") : null;
            if (channel != null) {
                info.put("channel", channel);
            }
            if (this.assetProps.containsKey("release_build")) {
                releaseBuild = this.assetProps.get("release_build");
            }
            // With no release_build key, only channel, if found, has been added.
            if (releaseBuild == null) {
                return;
            }
            info.put("release_build", releaseBuild);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Adds app_version, version_code and update_version_code from manifest meta-data, then
     * manifest_version_code from PackageInfo into headerJson.
     */
    private void fillVersionInfo(JSONObject info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 245, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 245, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // If the package lookup fails, the meta-data fields are still written and only
        // manifest_version_code is skipped.
        PackageInfo packageInfo = null;
        try {
            packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            info.put("app_version", getMetaString(appContext.getApplicationContext(), "SS_VERSION_NAME"));
        } catch (Exception ignored) {
        }
        try {
            // getMetaInt throws when the key is missing or not an Integer; the catch then leaves
            // version_code out.
            info.put("version_code", getMetaInt(appContext.getApplicationContext(), "SS_VERSION_CODE"));
        } catch (Exception ignored) {
        }
        try {
            info.put("update_version_code", getMetaInt(appContext.getApplicationContext(), "UPDATE_VERSION_CODE"));
        } catch (Exception ignored) {
        }
        if (packageInfo == null) {
            return;
        }
        try {
            this.headerJson.put("manifest_version_code", packageInfo.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the raw meta-data value, so a non-String value throws ClassCastException to the
     * caller.
     */
    public String getMetaString(Context context, String key) {
        return PatchProxy.isSupport(new Object[]{context, key}, this, changeQuickRedirect, false, 246, new Class[]{Context.class, String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{context, key}, this, changeQuickRedirect, false, 246, new Class[]{Context.class, String.class}, String.class) : (String) getMetaValue(context, key);
    }

    /**
     * Unboxes the raw value: a missing key gives null and a NullPointerException, a non-Integer a
     * ClassCastException, both left for the caller to handle.
     */
    public int getMetaInt(Context context, String key) {
        return PatchProxy.isSupport(new Object[]{context, key}, this, changeQuickRedirect, false, 247, new Class[]{Context.class, String.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{context, key}, this, changeQuickRedirect, false, 247, new Class[]{Context.class, String.class}, Integer.TYPE)).intValue() : ((Integer) getMetaValue(context, key)).intValue();
    }

    /**
     * Returns the raw meta-data value for key, or null for a null context, an unknown package,
     * absent meta-data or any other exception.
     */
    private Object getMetaValue(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, this, changeQuickRedirect, false, 248, new Class[]{Context.class, String.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{context, key}, this, changeQuickRedirect, false, 248, new Class[]{Context.class, String.class}, Object.class);
        }
        Object result = null;
        try {
            return context == null ? null : context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.get(key);
        } catch (Exception ignored) {
            return result;
        }
    }

    public String appendParams(String url, Map<String, Object> map) {
        String result;
        if (PatchProxy.isSupport(new Object[]{url, map}, this, changeQuickRedirect, false, 249, new Class[]{String.class, Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, map}, this, changeQuickRedirect, false, 249, new Class[]{String.class, Map.class}, String.class);
        } else if (TextUtils.isDigitsOnly(url) || map == null || map.isEmpty()) {
            return url;
        } else {
            // Makes sure a query string exists before any pair is added.
            if (url.indexOf("?") < 0) {
                url = url + "?";
            }
            // Right after a bare '?' no '&' is needed; if the URL already has parameters, an '&'
            // goes first.
            if (url.endsWith("?")) {
                result = url + urlEncode("sdk_version", "UTF-8") + "=" + urlEncode(String.valueOf(1), "UTF-8");
            } else {
                result = url + "&" + urlEncode("sdk_version", "UTF-8") + "=" + urlEncode(String.valueOf(1), "UTF-8");
            }
            if (map == null || map.size() <= 0) {
                return result;
            }
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Entries with null values are skipped.
                if (map.get(entry.getKey()) != null) {
                    if (result.endsWith("?")) {
                        result = result + urlEncode(entry.getKey().toString(), "UTF-8") + "=" + urlEncode(map.get(entry.getKey()).toString(), "UTF-8");
                    } else {
                        result = result + "&" + urlEncode(entry.getKey().toString(), "UTF-8") + "=" + urlEncode(map.get(entry.getKey()).toString(), "UTF-8");
                    }
                }
            }
            return result;
        }
    }

    /**
     * A null charset falls back to UTF-8; an unsupported one is rethrown as
     * IllegalArgumentException.
     */
    private static String urlEncode(String value, String charset) {
        if (PatchProxy.isSupport(new Object[]{value, charset}, null, changeQuickRedirect, true, 250, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value, charset}, null, changeQuickRedirect, true, 250, new Class[]{String.class, String.class}, String.class);
        }
        try {
            if (charset == null) {
                charset = "UTF-8";
            }
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Copies only top-level keys; nested JSON values are put as objects and later turned into
     * strings by appendParams via toString. A null or empty source or a null map leaves everything
     * unchanged.
     */
    private void copyToMap(JSONObject source, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{source, map}, this, changeQuickRedirect, false, 251, new Class[]{JSONObject.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source, map}, this, changeQuickRedirect, false, 251, new Class[]{JSONObject.class, Map.class}, Void.TYPE);
        } else if (source != null && source.length() != 0 && map != null) {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, source.opt(key));
            }
        }
    }
}
