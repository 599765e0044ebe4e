// Stand-in for the frontier long connection that the native PushManager library (libPushManager.so)
// keeps open. No such connection can be had here: this one long-polls the local replacement
// server (base URL from the host setting, see com.ss.android.common.util.HostSetting) for the frames it pushes to
// this device, and posts frames the app sends to it. Frames are plain values (service, method,
// headers, payload), so the app's own channel code turns them into its messages.
package com.bytedance.common.wschannel.pushmanager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FrontierConnection {
    /** Server paths of the stand-in connection. */
    public static final String POLL_PATH = "/ws/v1/poll";
    public static final String SEND_PATH = "/ws/v1/send";

    public interface Listener {
        void onConnected(String url);

        void onDisconnected(String url, String error);

        void onFrame(int service, int method, Map<String, String> headers, String payloadEncoding,
                     String payloadType, byte[] payload);
    }

    private static final FrontierConnection INSTANCE = new FrontierConnection();

    private final Map<String, String> params = new LinkedHashMap<>();
    private volatile Listener listener;
    private volatile Thread pollThread;
    private volatile boolean connected;
    private volatile boolean running;

    private FrontierConnection() {
    }

    public static FrontierConnection get() {
        return INSTANCE;
    }

    /**
     * Opens the connection for the given connection parameters (device_id, app_id, ...). Without
     * a replacement server configured nothing is opened. Opening again with other parameters
     * only updates them.
     */
    public synchronized void open(Map<String, String> connectionParams, Listener l) {
        if (connectionParams != null) {
            params.putAll(connectionParams);
        }
        if (l != null) {
            listener = l;
        }
        if (running || com.ss.android.common.util.HostSetting.baseUrl() == null) {
            return;
        }
        running = true;
        Thread t = new Thread(this::pollLoop, "frontier-standin");
        t.setDaemon(true);
        pollThread = t;
        t.start();
    }

    public synchronized void close() {
        running = false;
        Thread t = pollThread;
        pollThread = null;
        if (t != null) {
            t.interrupt();
        }
        if (connected) {
            connected = false;
            Listener l = listener;
            if (l != null) {
                l.onDisconnected(baseUrl(), "closed");
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    private static String baseUrl() {
        String base = com.ss.android.common.util.HostSetting.baseUrl();
        return base == null ? "" : base;
    }

    private String query() {
        StringBuilder sb = new StringBuilder();
        synchronized (this) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                try {
                    sb.append(sb.length() == 0 ? "?" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException ignored) {
                }
            }
        }
        return sb.toString();
    }

    private void pollLoop() {
        int failures = 0;
        while (running) {
            String base = com.ss.android.common.util.HostSetting.baseUrl();
            if (base == null) {
                break;
            }
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base + POLL_PATH + query()).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(30000);
                int code = c.getResponseCode();
                if (code != 200) {
                    throw new java.io.IOException("http " + code);
                }
                String body = read(c.getInputStream());
                c.disconnect();
                failures = 0;
                if (!connected) {
                    connected = true;
                    Listener l = listener;
                    if (l != null) {
                        l.onConnected(base);
                    }
                }
                deliver(new JSONObject(body).optJSONArray("frames"));
            } catch (Exception e) {
                if (!running) {
                    break;
                }
                failures++;
                if (connected && failures >= 3) {
                    connected = false;
                    Listener l = listener;
                    if (l != null) {
                        l.onDisconnected(base, String.valueOf(e.getMessage()));
                    }
                }
                try {
                    Thread.sleep(Math.min(5000, 500L * failures));
                } catch (InterruptedException ie) {
                    break;
                }
            }
        }
    }

    private void deliver(JSONArray frames) {
        Listener l = listener;
        if (frames == null || l == null) {
            return;
        }
        for (int i = 0; i < frames.length(); i++) {
            JSONObject f = frames.optJSONObject(i);
            if (f == null) {
                continue;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            JSONObject h = f.optJSONObject("headers");
            if (h != null) {
                Iterator<String> it = h.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    headers.put(k, h.optString(k));
                }
            }
            String p = f.optString("payload", "");
            byte[] payload = p.isEmpty() ? new byte[0] : Base64.getDecoder().decode(p);
            try {
                l.onFrame(f.optInt("service"), f.optInt("method"), headers, f.optString("payload_encoding", ""),
                        f.optString("payload_type", ""), payload);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Sends one frame to the server. False when there is no connection or the server refused it.
     */
    public boolean send(int service, int method, Map<String, String> headers, String payloadEncoding,
                        String payloadType, byte[] payload) {
        String base = com.ss.android.common.util.HostSetting.baseUrl();
        if (base == null || !connected) {
            return false;
        }
        try {
            JSONObject frame = new JSONObject();
            frame.put("service", service);
            frame.put("method", method);
            JSONObject h = new JSONObject();
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    h.put(e.getKey(), e.getValue());
                }
            }
            frame.put("headers", h);
            frame.put("payload_encoding", payloadEncoding == null ? "" : payloadEncoding);
            frame.put("payload_type", payloadType == null ? "" : payloadType);
            frame.put("payload", payload == null ? "" : Base64.getEncoder().encodeToString(payload));
            HttpURLConnection c = (HttpURLConnection) new URL(base + SEND_PATH + query()).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(frame.toString().getBytes("UTF-8"));
            }
            int code = c.getResponseCode();
            read(code < 400 ? c.getInputStream() : c.getErrorStream());
            c.disconnect();
            return code == 200;
        } catch (Exception e) {
            return false;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toString("UTF-8");
    }
}
