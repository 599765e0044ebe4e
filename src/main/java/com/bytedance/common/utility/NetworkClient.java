package com.bytedance.common.utility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import stubserver.HostSetting;

/**
 * The app-wide HTTP client for plain requests. The application installs its own with setDefault;
 * until then a plain HttpURLConnection client is used. Hosts go through stubserver.HostSetting.
 */
public abstract class NetworkClient {
    private static volatile NetworkClient sDefault;

    /** Options of one request. */
    public static class RequestContext {
        public boolean enabled;
        public long timeout;
        public Object extra;
    }

    public static NetworkClient getDefault() {
        NetworkClient c = sDefault;
        if (c == null) {
            synchronized (NetworkClient.class) {
                if (sDefault == null) sDefault = new Plain();
                c = sDefault;
            }
        }
        return c;
    }

    public static void setDefault(NetworkClient client) {
        sDefault = client;
    }

    public String get(String url) throws Exception {
        return get(url, null, null);
    }

    public String get(String url, Map<String, String> headers, RequestContext context) throws Exception {
        return request("GET", url, null, headers);
    }

    public String post(String url, byte[] data, Map<String, String> headers, RequestContext context) throws Exception {
        return request("POST", url, data, headers);
    }

    protected String request(String method, String url, byte[] data, Map<String, String> headers) throws Exception {
        String host = HostSetting.hostOf(url);
        HttpURLConnection conn = (HttpURLConnection) new URL(HostSetting.rewrite(url)).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(method);
            if (HostSetting.isAppHost(host)) conn.setRequestProperty(HostSetting.ORIGINAL_HOST_HEADER, host);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
            }
            if (data != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data);
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) throw new java.io.IOException("HTTP " + code + " for " + url);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) bos.write(buf, 0, n);
                return new String(bos.toByteArray(), "UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    private static final class Plain extends NetworkClient {
    }
}
