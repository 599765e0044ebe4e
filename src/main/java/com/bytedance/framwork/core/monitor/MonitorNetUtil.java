package com.bytedance.framwork.core.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import com.ss.android.common.util.HostSetting;

/**
 * Network helpers of the monitor: connectivity checks and the two calls it makes (settings
 * request, file upload). They go through the MonitorNet set by the app, or plain HTTP when none is
 * set; the app's hosts are pointed at the configured server (HostSetting). Failures give null.
 */
public final class MonitorNetUtil {
    private static final int TIMEOUT_MS = 15000;
    private static volatile MonitorNet sMonitorNet;

    private MonitorNetUtil() {
    }

    public static void setMonitorNet(MonitorNet net) {
        sMonitorNet = net;
    }

    public static MonitorNet getMonitorNet() {
        return sMonitorNet;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 0 none, 1 wifi, 2 mobile, 3 other.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 3;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            return null;
        }
    }

    public static byte[] request(String url, byte[] data, boolean encrypt) {
        try {
            MonitorNet net = sMonitorNet;
            if (net != null) {
                return net.request(HostSetting.rewrite(url), data, encrypt);
            }
            return httpRequest(HostSetting.rewrite(url), data);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String uploadFile(String url, File file, Map<String, String> extraFields, String charset, boolean compress) {
        if (url == null || file == null || !file.exists()) {
            return null;
        }
        String cs = charset == null ? "UTF-8" : charset;
        try {
            MonitorNet net = sMonitorNet;
            if (net != null) {
                return net.uploadFile(HostSetting.rewrite(url), file, extraFields, cs, compress);
            }
            byte[] body = httpUpload(HostSetting.rewrite(url), file, extraFields, compress);
            return body == null ? null : new String(body, cs);
        } catch (Throwable t) {
            return null;
        }
    }

    private static byte[] httpRequest(String url, byte[] data) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (data != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
            }
            return readBody(conn);
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] httpUpload(String url, File file, Map<String, String> extraFields, boolean compress) throws Exception {
        String boundary = "----monitor" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(60000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (extraFields != null) {
                for (Map.Entry<String, String> e : extraFields.entrySet()) {
                    out.writeBytes("--" + boundary + "\r\n");
                    out.writeBytes("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n");
                    out.write(String.valueOf(e.getValue()).getBytes("UTF-8"));
                    out.writeBytes("\r\n");
                }
            }
            String name = compress ? file.getName() + ".gz" : file.getName();
            out.writeBytes("--" + boundary + "\r\n");
            out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n");
            out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
            byte[] content = readFile(file);
            if (compress) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                GZIPOutputStream gz = new GZIPOutputStream(zipped);
                gz.write(content);
                gz.close();
                content = zipped.toByteArray();
            }
            out.write(content);
            out.writeBytes("\r\n--" + boundary + "--\r\n");
            out.close();
            return readBody(conn);
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readFile(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readBody(HttpURLConnection conn) throws Exception {
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            return null;
        }
        InputStream in = conn.getInputStream();
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
