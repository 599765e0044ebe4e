package com.ss.android.newmedia.weixin;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands WeChat's answer to a request back to whoever sent it, matched by the request's
 * transaction. Each transaction is answered once; answers nobody waits for are dropped.
 */
public class WXResponseHandler {
    public interface ResponseListener {
        void onResponse(boolean success);
    }

    private static final Map<String, ResponseListener> pending = new HashMap<>();

    public static synchronized void register(String transaction, ResponseListener listener) {
        if (!TextUtils.isEmpty(transaction) && listener != null) {
            pending.put(transaction, listener);
        }
    }

    public static void handleResponse(String transaction, boolean success) {
        ResponseListener listener;
        synchronized (WXResponseHandler.class) {
            listener = TextUtils.isEmpty(transaction) ? null : pending.remove(transaction);
        }
        if (listener != null) {
            listener.onResponse(success);
        }
    }
}
