package com.bytedance.sdk.account.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.account.AccountNetworkApi;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.ApiResponse;
import com.bytedance.sdk.account.http.HttpRequest;
import com.bytedance.sdk.account.http.HttpResult;
import com.ss.android.AccountConfig;
import com.ss.android.account.AccountDependManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One passport call: sends the request on a worker thread through the host app's network api,
 * reads the reply {"message": "success"|"error", "data": {...}}, lets the subclass parse it, and
 * hands the response to the callback on the main thread.
 */
public abstract class BaseAccountApi {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    protected final HttpRequest request;
    protected final WeakReference<? extends ApiCallback> callbackRef;
    /**
     * Kept while the call runs, since callbackRef holds the callback weakly.
     */
    private ApiCallback strongCallback;

    public BaseAccountApi(Context context, HttpRequest request, WeakReference<? extends ApiCallback> callbackRef) {
        this.context = context;
        this.request = request;
        this.callbackRef = callbackRef;
        this.strongCallback = callbackRef != null ? callbackRef.get() : null;
    }

    public abstract void onResult(ApiResponse response);

    public abstract ApiResponse createResponse(boolean isSuccess, HttpResult result);

    /**
     * json is the reply's "data" object (may be null), raw the whole reply.
     */
    public abstract void onError(JSONObject json, JSONObject raw);

    public abstract void onSuccess(JSONObject json, JSONObject raw) throws Exception;

    public void start() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final ApiResponse response = execute();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(response);
                    }
                });
            }
        });
    }

    /**
     * Runs the call on the current thread and returns its response (no callback).
     */
    public ApiResponse execute() {
        HttpResult result = new HttpResult(request);
        boolean success = false;
        int error = 0;
        String errorMsg = null;
        try {
            result.body = send(request);
            result.json = new JSONObject(result.body);
            JSONObject data = result.json.optJSONObject("data");
            if ("success".equals(result.json.optString("message"))) {
                onSuccess(data, result.json);
                success = true;
            } else {
                error = data != null ? data.optInt("error_code", -1) : -1;
                errorMsg = data != null ? data.optString("description", null) : null;
                onError(data, result.json);
            }
        } catch (Throwable t) {
            result.error = t;
            error = -1;
            errorMsg = null;
            onError(null, null);
        }
        ApiResponse response = createResponse(success, result);
        if (!success) {
            if (response.error == 0) {
                response.error = error;
            }
            if (response.errorMsg == null) {
                response.errorMsg = errorMsg;
            }
        }
        response.success = success;
        response.rawResponse = result.json;
        return response;
    }

    @SuppressWarnings("unchecked")
    void dispatch(ApiResponse response) {
        onResult(response);
        ApiCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onResponse(response);
        }
        strongCallback = null;
    }

    static String send(HttpRequest request) throws Exception {
        AccountConfig config = AccountDependManager.getDepend();
        AccountNetworkApi api = config != null ? config.getNetworkApi() : null;
        if (api == null) {
            throw new IllegalStateException("AccountDependManager has no depend");
        }
        if (request.post) {
            return api.executePost(1024 * 1024, request.url, request.params);
        }
        StringBuilder url = new StringBuilder(request.url);
        char sep = request.url.indexOf('?') >= 0 ? '&' : '?';
        for (java.util.Map.Entry<String, String> entry : request.params.entrySet()) {
            url.append(sep).append(java.net.URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(java.net.URLEncoder.encode(entry.getValue(), "UTF-8"));
            sep = '&';
        }
        return api.executeGet(1024 * 1024, url.toString());
    }
}
