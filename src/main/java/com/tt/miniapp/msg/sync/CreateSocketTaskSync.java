package com.tt.miniapp.msg.sync;

import android.text.TextUtils;

import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.net.NetBus;
import com.tt.miniapp.util.NetUtil;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * createSocketTask: opens a websocket and answers its task id; open, message, error and close go
 * to JS as onSocketTaskStateChange. A call with "operationType" (send/close) acts on an open
 * task.
 */
public class CreateSocketTaskSync extends SyncMsgCtrl {
    private static final String TAG = "tma_CreateSocketTaskSync";
    private static final AtomicInteger sIds = new AtomicInteger(1);
    private static final Map<Integer, WebSocket> sSockets = new ConcurrentHashMap<>();

    public CreateSocketTaskSync(String params) {
        super(params);
    }

    @Override
    public String getName() {
        return "createSocketTask";
    }

    @Override
    public String act() {
        try {
            JSONObject params = new JSONObject(mParams);
            JSONObject result = new JSONObject();
            String operation = params.optString("operationType");
            if (!TextUtils.isEmpty(operation)) {
                WebSocket socket = sSockets.get(params.optInt("socketTaskId", -1));
                boolean ok = socket != null;
                if (ok && "send".equals(operation)) {
                    ok = socket.send(params.optString("data"));
                } else if (ok && "close".equals(operation)) {
                    ok = socket.close(params.optInt("code", 1000), params.optString("reason"));
                }
                result.put("errMsg", buildErrorMsg(getName(), ok ? "ok" : "fail"));
                return result.toString();
            }
            String url = params.optString("url");
            if (TextUtils.isEmpty(url) || !NetUtil.isSafeDomain("socket", url)) {
                result.put("errMsg", buildErrorMsg(getName(), "fail url not in domain list"));
                return result.toString();
            }
            final int id = sIds.getAndIncrement();
            Request.Builder builder = new Request.Builder().url(url);
            JSONObject header = params.optJSONObject("header");
            if (header != null) {
                Iterator<String> keys = header.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.header(key, header.optString(key));
                }
            }
            WebSocket socket = NetBus.okHttpClient.newWebSocket(builder.build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    send(id, "open", null);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    send(id, "message", text);
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    send(id, "message", bytes.base64());
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    webSocket.close(1000, null);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    sSockets.remove(id);
                    send(id, "close", reason);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    sSockets.remove(id);
                    send(id, "error", String.valueOf(t));
                }
            });
            sSockets.put(id, socket);
            result.put("socketTaskId", id);
            result.put("errMsg", buildErrorMsg(getName(), "ok"));
            return result.toString();
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
            return StringUtil.empty();
        }
    }

    static void send(int id, String state, String data) {
        try {
            JSONObject event = new JSONObject();
            event.put("socketTaskId", id);
            event.put("state", state);
            if (data != null) {
                event.put("data", data);
            }
            AppbrandApplication.getInst().getV8JsBridge().sendMsgToJsCore("onSocketTaskStateChange", event.toString());
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
        }
    }
}
