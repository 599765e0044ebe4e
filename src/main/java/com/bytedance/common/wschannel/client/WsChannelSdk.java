package com.bytedance.common.wschannel.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.wschannel.WsReceiverAdapter;
import com.bytedance.common.wschannel.model.SsWsApp;
import com.bytedance.common.wschannel.model.WsComponent;
import com.bytedance.common.wschannel.pushmanager.FrontierConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Client side of the long-connection channel. An app registers with its connection parameters
 * and receiving components; the channel keeps the frontier connection open while an app is
 * registered, hands every frame that arrives to WsReceiverAdapter and to the accepting components
 * (WsClientService, which passes it on to the app's WsDepend), tells them when the connection
 * state changes, and sends the app's payloads.
 */
public class WsChannelSdk {
    private static final WsChannelSdk INSTANCE = new WsChannelSdk();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Context sContext;
    private static SsWsApp sApp;
    private static boolean sForeground = true;

    public static WsChannelSdk inst() {
        return INSTANCE;
    }

    public static synchronized void registerApp(Context context, Map<String, String> params, List<WsComponent> components) {
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sApp = new SsWsApp(params, components);
        FrontierConnection.get().open(connectionParams(params), LISTENER);
    }

    public static synchronized void unRegisterApp(Context context) {
        sApp = null;
        FrontierConnection.get().close();
    }

    public static synchronized void onParameterChange(Context context, Map<String, String> params) {
        if (sApp == null) {
            registerApp(context, params, new ArrayList<WsComponent>());
            return;
        }
        Map<String, String> merged = new HashMap<>(sApp.getParams());
        if (params != null) {
            merged.putAll(params);
        }
        sApp = new SsWsApp(merged, sApp.getComponentList());
        FrontierConnection.get().open(connectionParams(merged), LISTENER);
    }

    public static void onResume(Context context) {
        sForeground = true;
    }

    public static void onPause(Context context) {
        sForeground = false;
    }

    /**
     * A downloaded channel plugin changes nothing for this connection; it is (re)opened if an app
     * is registered.
     */
    public static synchronized void onPluginDownload(Context context) {
        if (sApp != null) {
            FrontierConnection.get().open(connectionParams(sApp.getParams()), LISTENER);
        }
    }

    public static boolean isForeground() {
        return sForeground;
    }

    /**
     * Sends one payload frame; false when the connection is not open.
     */
    public boolean sendPayload(Context context, WsChannelMsg msg) {
        if (msg == null) {
            return false;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        if (msg.getMsgHeaders() != null) {
            for (WsChannelMsg.MsgHeader h : msg.getMsgHeaders()) {
                headers.put(h.getKey(), h.getValue());
            }
        }
        return FrontierConnection.get().send(msg.getService(), msg.getMethod(), headers, msg.getPayloadEncoding(),
                msg.getPayloadType(), msg.getPayload());
    }

    private static Map<String, String> connectionParams(Map<String, String> params) {
        Map<String, String> map = new LinkedHashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        return map;
    }

    private static final FrontierConnection.Listener LISTENER = new FrontierConnection.Listener() {
        @Override
        public void onConnected(final String url) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    WsClientService.onConnection(sContext, true, url, null);
                }
            });
        }

        @Override
        public void onDisconnected(final String url, final String error) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    WsClientService.onConnection(sContext, false, url, error);
                }
            });
        }

        @Override
        public void onFrame(int service, int method, Map<String, String> headers, String payloadEncoding,
                            String payloadType, byte[] payload) {
            final WsChannelMsg msg = new WsChannelMsg();
            msg.setService(service);
            msg.setMethod(method);
            List<WsChannelMsg.MsgHeader> list = new ArrayList<>();
            for (Map.Entry<String, String> e : headers.entrySet()) {
                WsChannelMsg.MsgHeader header = new WsChannelMsg.MsgHeader();
                header.setKey(e.getKey());
                header.setValue(e.getValue());
                list.add(header);
            }
            msg.setMsgHeaders(list);
            msg.setPayloadEncoding(payloadEncoding);
            msg.setPayloadType(payloadType);
            msg.setPayload(payload);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    deliver(msg);
                }
            });
        }
    };

    private static void deliver(WsChannelMsg msg) {
        WsReceiverAdapter.getInstance().sendWsMsg(msg);
        SsWsApp app = sApp;
        if (app == null) {
            return;
        }
        for (WsComponent c : app.getComponentList()) {
            if (c.getAcceptApis().isEmpty() || c.accepts(msg.getService(), msg.getMethod())) {
                WsClientService.onReceive(sContext, msg);
                return;
            }
        }
    }
}
