package com.bytedance.common.utility;

import java.util.Map;

/**
 * The app-wide HTTP client for plain requests. The application installs its own with setDefault;
 * until then a plain HttpURLConnection client is used. Hosts go through com.ss.android.common.util.HostSetting.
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
        byte[] bytes = NetworkUtils.request(method, 0, url, data, null, null, headers);
        return bytes == null ? null : new String(bytes, "UTF-8");
    }

    private static final class Plain extends NetworkClient {
    }
}
