package com.tt.miniapp.net;

import android.text.TextUtils;
import android.util.Base64;

import com.tt.miniapp.RequestInceptUtil;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP requests of the mini app (the request API and the SDK's own calls). Each request can be
 * aborted by its task id while it runs.
 */
public class RequestManager {
    private static final String TAG = "tma_RequestManager";
    private static final RequestManager sInstance = new RequestManager();

    private final Map<Integer, Call> mCalls = new ConcurrentHashMap<>();

    public static RequestManager getInst() {
        return sInstance;
    }

    /**
     * Runs the request on the calling thread. header is a JSON object of header fields, data the
     * body (ignored for GET/HEAD), responseType "arraybuffer" gives the body base64-encoded.
     */
    public RequestResult request(int requestId, String url, String data, String header, String method, String dataType, String responseType) throws IOException {
        RequestResult result = new RequestResult();
        result.requestId = requestId;
        if (TextUtils.isEmpty(method)) {
            method = "GET";
        }
        method = method.toUpperCase();
        Request.Builder builder = new Request.Builder().url(url);
        RequestInceptUtil.inceptRequest(builder);
        String contentType = "application/json";
        if (!TextUtils.isEmpty(header)) {
            try {
                JSONObject headers = new JSONObject(header);
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = headers.optString(key);
                    if ("content-type".equalsIgnoreCase(key)) {
                        contentType = value;
                    }
                    builder.header(key, value);
                }
            } catch (Exception e) {
                throw new IOException("bad header " + header, e);
            }
        }
        RequestBody body = null;
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            body = RequestBody.create(MediaType.parse(contentType), data == null ? "" : data);
        }
        builder.method(method, body);
        Call call = NetBus.okHttpClient.newCall(builder.build());
        if (requestId >= 0) {
            mCalls.put(requestId, call);
        }
        try (Response response = call.execute()) {
            result.statusCode = response.code();
            result.header = headersToJson(response.headers()).toString();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                if ("arraybuffer".equals(responseType)) {
                    result.data = Base64.encodeToString(responseBody.bytes(), Base64.NO_WRAP);
                } else {
                    result.data = responseBody.string();
                }
            }
            result.success = true;
        } finally {
            if (requestId >= 0) {
                mCalls.remove(requestId);
            }
        }
        return result;
    }

    /** Cancels a running request; false when none runs under that id. */
    public boolean abort(int requestId) {
        Call call = mCalls.remove(requestId);
        if (call == null) {
            return false;
        }
        call.cancel();
        return true;
    }

    /** POSTs a form (a=1&b=2, already encoded) and gives the answer's text, or null. */
    public static String postForm(String url, String formData) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        RequestInceptUtil.inceptRequest(builder);
        builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), formData == null ? "" : formData));
        try (Response response = NetBus.okHttpClient.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        }
    }

    static JSONObject headersToJson(Headers headers) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < headers.size(); i++) {
                object.put(headers.name(i), headers.value(i));
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "headers", e);
        }
        return object;
    }

    public static class RequestResult {
        public int requestId;
        public boolean success;
        public int statusCode;
        public String header;
        public String data;
    }
}
