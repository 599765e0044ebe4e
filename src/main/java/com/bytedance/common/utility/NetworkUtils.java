package com.bytedance.common.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.ss.android.http.legacy.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import com.ss.android.common.util.HostSetting;

/**
 * Network state and plain HTTP helpers. Every URL goes through com.ss.android.common.util.HostSetting, so the
 * app's *.example hosts reach the server the setting names.
 */
public class NetworkUtils {
    private static volatile Context sAppContext;

    /** Kind of the active connection; getValue() is the number the server logs. */
    public enum NetworkType {
        NONE(0), MOBILE(1), MOBILE_2G(2), MOBILE_3G(3), WIFI(4), MOBILE_4G(5);

        private final int value;

        NetworkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public boolean isWifi() {
            return this == WIFI;
        }

        public boolean isAvailable() {
            return this != NONE;
        }
    }

    /** How a POST body is compressed before it is sent. */
    public enum CompressType {
        NONE, GZIP, DEFLATER
    }

    public static void setAppContext(Context context) {
        if (context != null) sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) return null;
        setAppContext(context);
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isAvailable()) return NetworkType.NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetworkType.WIFI;
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NetworkType.MOBILE;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.MOBILE_3G;
            default:
                return NetworkType.MOBILE;
        }
    }

    /** "wifi", "2g", "3g", "4g", "mobile", or null without a connection. */
    public static String getNetworkAccessType(Context context) {
        switch (getNetworkType(context)) {
            case WIFI:
                return "wifi";
            case MOBILE_2G:
                return "2g";
            case MOBILE_3G:
                return "3g";
            case MOBILE_4G:
                return "4g";
            case MOBILE:
                return "mobile";
            default:
                return null;
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /** "application/json; charset=utf-8" gives ("application/json", "utf-8"); null for null. */
    public static Pair<String, String> parseContentType(String contentType) {
        if (contentType == null) return null;
        String[] parts = contentType.split(";");
        String mime = parts[0].trim();
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            if (p.toLowerCase().startsWith("charset=")) {
                charset = p.substring("charset=".length()).trim().replace("\"", "");
            }
        }
        return new Pair<>(mime, charset);
    }

    public static String executeGet(int maxLength, String url) throws Exception {
        byte[] bytes = request("GET", maxLength, url, null, null);
        return bytes == null ? null : new String(bytes, "UTF-8");
    }

    public static byte[] downloadBytes(int maxLength, String url) throws Exception {
        return request("GET", maxLength, url, null, null);
    }

    public static String getResponse(int maxLength, String url) throws Exception {
        return executeGet(maxLength, url);
    }

    /** POST of form fields. */
    public static String executePost(int maxLength, String url, List<? extends NameValuePair> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (NameValuePair p : params) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
        }
        byte[] bytes = request("POST", maxLength, url, sb.toString().getBytes("UTF-8"), "application/x-www-form-urlencoded");
        return bytes == null ? null : new String(bytes, "UTF-8");
    }

    /** POST of a raw body, compressed as asked. */
    public static String executePost(int maxLength, String url, byte[] data, CompressType compress, String contentType) throws Exception {
        byte[] body = data == null ? new byte[0] : data;
        String encoding = null;
        if (compress == CompressType.GZIP) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
                gz.write(body);
            }
            body = bos.toByteArray();
            encoding = "gzip";
        } else if (compress == CompressType.DEFLATER) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (DeflaterOutputStream df = new DeflaterOutputStream(bos)) {
                df.write(body);
            }
            body = bos.toByteArray();
            encoding = "deflate";
        }
        byte[] bytes = request("POST", maxLength, url, body, contentType, encoding);
        return bytes == null ? null : new String(bytes, "UTF-8");
    }

    private static byte[] request(String method, int maxLength, String url, byte[] body, String contentType) throws IOException {
        return request(method, maxLength, url, body, contentType, null);
    }

    private static byte[] request(String method, int maxLength, String url, byte[] body, String contentType, String encoding) throws IOException {
        return request(method, maxLength, url, body, contentType, encoding, null);
    }

    /** One HTTP request (also NetworkClient's): the body of a 2xx answer, else an HttpResponseException. */
    static byte[] request(String method, int maxLength, String url, byte[] body, String contentType, String encoding,
                          java.util.Map<String, String> headers) throws IOException {
        if (url == null) return null;
        String host = HostSetting.hostOf(url);
        HttpURLConnection conn = (HttpURLConnection) new URL(HostSetting.rewrite(url)).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(method);
            if (HostSetting.isAppHost(host)) conn.setRequestProperty(HostSetting.ORIGINAL_HOST_HEADER, host);
            if (headers != null) {
                for (java.util.Map.Entry<String, String> e : headers.entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
            }
            if (body != null) {
                conn.setDoOutput(true);
                if (contentType != null) conn.setRequestProperty("Content-Type", contentType);
                if (encoding != null) conn.setRequestProperty("Content-Encoding", encoding);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException(code, "HTTP " + code + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                    if (maxLength > 0 && bos.size() > maxLength) {
                        throw new IOException("response larger than " + maxLength);
                    }
                }
                return bos.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }
}
