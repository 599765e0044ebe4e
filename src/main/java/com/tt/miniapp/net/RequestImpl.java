package com.tt.miniapp.net;

import android.text.TextUtils;

import com.tt.miniapp.util.NetUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * createRequestTask: starts the request in the background and answers its task id at once; the
 * result comes through the callback as {requestTaskId, state, statusCode, header, data}.
 */
public class RequestImpl extends NativeModule {
    private static final String TAG = "tma_RequestImpl";
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public RequestImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "createRequestTask";
    }

    @Override
    public <T> String invoke(String params, final NativeModuleCallback<T> callback) throws Exception {
        final JSONObject object = new JSONObject(params);
        final String url = object.optString("url");
        final int id = RequestIDCreator.create();
        JSONObject ret = new JSONObject();
        ret.put("requestTaskId", id);
        if (TextUtils.isEmpty(url) || !NetUtil.isSafeDomain("request", url)) {
            report(callback, fail(id, "request:fail url not in domain list"));
            return ret.toString();
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = object.optString("data");
                    Object header = object.opt("header");
                    RequestManager.RequestResult result = RequestManager.getInst().request(id, url, data,
                            header == null ? "" : header.toString(), object.optString("method", "GET"),
                            object.optString("dataType"), object.optString("responseType"));
                    JSONObject response = new JSONObject();
                    response.put("requestTaskId", id);
                    response.put("state", "success");
                    response.put("statusCode", result.statusCode);
                    response.put("header", new JSONObject(result.header == null ? "{}" : result.header));
                    response.put("data", result.data == null ? "" : result.data);
                    report(callback, response);
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "request", e);
                    report(callback, fail(id, "request:fail " + e.getMessage()));
                }
            }
        });
        return ret.toString();
    }

    private static JSONObject fail(int id, String errMsg) {
        JSONObject response = new JSONObject();
        try {
            response.put("requestTaskId", id);
            response.put("state", "fail");
            response.put("errMsg", errMsg);
        } catch (Exception ignored) {
        }
        return response;
    }

    @SuppressWarnings("unchecked")
    private static <T> void report(NativeModuleCallback<T> callback, JSONObject data) {
        if (callback != null) {
            ((NativeModuleCallback<String>) (NativeModuleCallback) callback).onNativeModuleCall(data.toString());
        }
    }
}
