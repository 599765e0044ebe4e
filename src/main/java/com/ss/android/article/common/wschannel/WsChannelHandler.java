/*
 * Implements the WsDepend callbacks for a websocket channel. It answers the channel's questions
 * about network state, preferences, device-id encoding and which service/method pairs to subscribe
 * to, and it routes what comes back. Connection changes are posted on MessageBus and handed to
 * WsChannelMonitor for reporting. Incoming messages are matched on service and method numbers,
 * then either decoded to JSON and posted on MessageBus or passed to a MsgListener or
 * SmallGameDepend found through ServiceLocator. A single instance is kept, and the AppInfoProvider
 * it stores in a static field is shared by all callbacks. Most methods first ask PatchProxy
 * whether a replacement is registered and, if so, return its result instead of running the body.
 */
package com.ss.android.article.common.wschannel;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.bytedance.common.newmedia.wschannel.ConnectionState;
import com.bytedance.common.newmedia.wschannel.WsDepend;
import com.bytedance.common.newmedia.wschannel.event.ConnectionEvent;
import com.bytedance.common.newmedia.wschannel.model.WsApi;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.plugin.interfaces.wschannel.ISharedPref;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.bytedance.article.common.monitor.exception.ExceptionReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.json.CodeJsonWrapper;
import com.ss.android.article.common.json.JsonContainer;
import com.ss.android.article.common.json.JsonWrapper;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.common.AppInfoProvider;
import com.ss.android.common.smallgame.SmallGameDepend;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.newmedia.util.UrlUtils;
import com.ss.android.newmedia.message.MsgListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WsChannelHandler implements WsDepend {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile WsChannelHandler instance;
    /**
     * Set only by the constructor, so it holds the provider passed on the first getInstance call;
     * the monitor reports are skipped while it is null.
     */
    private static AppInfoProvider appInfo;

    /**
     * Double-checked lazy creation: the argument only matters on the first call, and later calls
     * return the existing instance and ignore it.
     */
    public static WsChannelHandler getInstance(AppInfoProvider appInfo) {
        if (PatchProxy.isSupport(new Object[]{appInfo}, null, changeQuickRedirect, true, 13217, new Class[]{AppInfoProvider.class}, WsChannelHandler.class)) {
            return (WsChannelHandler) PatchProxy.accessDispatch(new Object[]{appInfo}, null, changeQuickRedirect, true, 13217, new Class[]{AppInfoProvider.class}, WsChannelHandler.class);
        }
        if (instance == null) {
            synchronized (WsChannelHandler.class) {
                if (instance == null) {
                    instance = new WsChannelHandler(appInfo);
                }
            }
        }
        return instance;
    }

    private WsChannelHandler(AppInfoProvider appInfo) {
        WsChannelHandler.appInfo = appInfo;
    }

    /**
     * Returns false only for a null context and true otherwise; the logged value is the local
     * constant, not a stored setting.
     */
    @Override
    public boolean isFrontierEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 13218, new Class[]{Context.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 13218, new Class[]{Context.class}, Boolean.TYPE);
        }
        if (context == null) {
            return false;
        }
        int wsSwitchEnabled = 1;
        if (Logger.debug()) {
            Logger.d("WsChannelSdk", "frontierEnabled = " + wsSwitchEnabled);
        }
        return true;
    }

    /**
     * Turns the raw device-id bytes into a hex string through DigestUtils.
     */
    @Override
    public String encodeBytes(byte[] deviceId) {
        if (PatchProxy.isSupport(new Object[]{deviceId}, this, changeQuickRedirect, false, 13219, new Class[]{byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{deviceId}, this, changeQuickRedirect, false, 13219, new Class[]{byte[].class}, String.class);
        }
        return com.bytedance.common.utility.DigestUtils.toHex(deviceId);
    }

    @Override
    public ISharedPref getSharedPref(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 13220, new Class[]{Context.class}, ISharedPref.class)) {
            return (ISharedPref) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 13220, new Class[]{Context.class}, ISharedPref.class);
        }
        return SharedPrefWrapper.getInstance(context);
    }

    /**
     * Builds a MultiProcessSharedProvider URI for the key, choosing the type tag from the
     * requested class with boxed and primitive treated alike, e.g. Long.class and long.class both
     * give "long". Any other class, or a throw from buildUri, yields null.
     */
    @Override
    public Uri getPrefUri(Context context, String key, Class clazz) {
        if (PatchProxy.isSupport(new Object[]{context, key, clazz}, this, changeQuickRedirect, false, 13221, new Class[]{Context.class, String.class, Class.class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{context, key, clazz}, this, changeQuickRedirect, false, 13221, new Class[]{Context.class, String.class, Class.class}, Uri.class);
        }
        try {
            if (clazz == int.class || clazz == Integer.class) {
                return MultiProcessSharedProvider.buildUri(context, key, "integer");
            }
            if (clazz == long.class || clazz == Long.class) {
                return MultiProcessSharedProvider.buildUri(context, key, "long");
            }
            if (clazz == float.class || clazz == Float.class) {
                return MultiProcessSharedProvider.buildUri(context, key, "float");
            }
            if (clazz == boolean.class || clazz == Boolean.class) {
                return MultiProcessSharedProvider.buildUri(context, key, "boolean");
            }
            if (clazz == String.class) {
                return MultiProcessSharedProvider.buildUri(context, key, "string");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Folds availability and network type into one code. An unavailable network gives 2 whatever
     * its type, Wi-Fi gives 3, any other known type gives 4, and an available network whose type
     * is NONE gives 1; for example, an available mobile connection returns 4.
     */
    @Override
    public int getNetworkState(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 13222, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 13222, new Class[]{Context.class}, Integer.TYPE);
        }
        boolean isAvailable = NetworkUtils.isNetworkAvailable(context);
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
        if (!isAvailable) {
            return 2;
        }
        if (NetworkUtils.NetworkType.WIFI == networkType) {
            return 3;
        } else if (NetworkUtils.NetworkType.NONE != networkType) {
            return 4;
        }
        return 1;
    }

    /**
     * Unlike getNetworkState, returns the raw value of the NetworkUtils type with no availability
     * check.
     */
    @Override
    public int getNetworkTypeValue(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 13223, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 13223, new Class[]{Context.class}, Integer.TYPE);
        }
        return NetworkUtils.getNetworkType(context).getValue();
    }

    /**
     * Delegates to NetworkUtils; onReceiveMsg reads the pair's second element as the charset for
     * decoding payloads.
     */
    public Pair<String, String> parseContentType(String contentType) {
        if (PatchProxy.isSupport(new Object[]{contentType}, this, changeQuickRedirect, false, 13224, new Class[]{String.class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{contentType}, this, changeQuickRedirect, false, 13224, new Class[]{String.class}, Pair.class);
        }
        return NetworkUtils.parseContentType(contentType);
    }

    /**
     * Posts the event on MessageBus, passes it to the monitor, posts the JSON wrapped for
     * subscribers, and finally asks for the daily user-connected report on CONNECTED. That last
     * step runs after reportConnectionState and adds keys to the same JSONObject, so
     * reportConnectionState is handed the object before those keys exist.
     */
    @Override
    public void onConnectionStateChanged(ConnectionEvent stateInfo, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{stateInfo, jsonObject}, this, changeQuickRedirect, false, 13225, new Class[]{ConnectionEvent.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateInfo, jsonObject}, this, changeQuickRedirect, false, 13225, new Class[]{ConnectionEvent.class, JSONObject.class}, Void.TYPE);
            return;
        }
        MessageBus.post(stateInfo);
        if (stateInfo != null) {
            // reportConnectionState itself ignores the call when appInfo or the JSON is null.
            WsChannelMonitor.getInstance().reportConnectionState(appInfo, stateInfo, jsonObject);
        }
        if (jsonObject != null) {
            MessageBus.post(new JsonWrapper(jsonObject));
        }
        if (appInfo != null && stateInfo != null && stateInfo.state == ConnectionState.CONNECTED) {
            WsChannelMonitor.getInstance().reportUserConnected(appInfo, jsonObject);
        }
    }

    /**
     * Dispatches an incoming message on its service and method numbers. The branches are tested in
     * order, so service 2 with method 1 is decoded here as JSON and only other service 2 methods
     * reach SmallGameDepend. A bad charset, malformed JSON or a throw from SmallGameDepend is
     * caught by the outer handler and the message is dropped. Exceptions from the MsgListener
     * branch are reported through ExceptionReporter instead.
     */
    @Override
    public void onReceiveMsg(WsChannelMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 13226, new Class[]{WsChannelMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 13226, new Class[]{WsChannelMsg.class}, Void.TYPE);
            return;
        }
        // Logged for every call, including one with a null message.
        MonitorReporter.logService("code_path_monitor", 0, null);
        if (msg == null) {
            return;
        }
        try {
            if (2 == msg.getService() && 1 == msg.getMethod()) {
                byte[] payload = msg.getPayload();
                String contentType = null;
                // The charset comes from the second element of the parsed payload type; a missing
                // pair or an empty value falls back to UTF-8.
                Pair<String, String> types = parseContentType(msg.getPayloadType());
                if (types != null) {
                    contentType = types.second;
                }
                if (StringUtils.isEmpty(contentType)) {
                    contentType = "UTF-8";
                }
                String payloadContent = new String(payload, contentType);
                if (Logger.debug()) {
                    Logger.d("WsClientService", "payloadContent = " + payloadContent);
                }
                // The whole payload must parse as a JSON object; a top-level array or plain text
                // throws and is swallowed below.
                MessageBus.post(new JsonContainer(new JSONObject(payloadContent)));
            } else if (1001 == msg.getService() && 1 == msg.getMethod()) {
                try {
                    MsgListener msgListener = ServiceLocator.get(MsgListener.class);
                    if (msgListener != null) {
                        msgListener.onReceiveMsg(msg);
                    }
                } catch (Exception ex) {
                    ExceptionReporter.report(ex);
                }
            } else if (3 == msg.getService()) {
                byte[] payload = msg.getPayload();
                String contentType = null;
                Pair<String, String> types = parseContentType(msg.getPayloadType());
                if (types != null) {
                    contentType = types.second;
                }
                if (StringUtils.isEmpty(contentType)) {
                    contentType = "UTF-8";
                }
                String payloadContent = new String(payload, contentType);
                if (Logger.debug()) {
                    Logger.d("WsClientService", "payloadContent = " + payloadContent);
                }
                // Service 3 payloads are wrapped with their method number, and an empty payload
                // posts a null JSONObject rather than failing to parse.
                MessageBus.post(new CodeJsonWrapper(msg.getMethod(), StringUtils.isEmpty(payloadContent) ? null : new JSONObject(payloadContent)));
            } else if (2 == msg.getService()) {
                // A null result leaves the message unhandled.
                SmallGameDepend smallGameListener = ServiceLocator.getOrLoad(SmallGameDepend.class);
                if (smallGameListener != null) {
                    smallGameListener.onReceiveMsg(msg);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public int getAppId() {
        return 72;
    }

    /**
     * Builds a new list on each call with five service/method pairs: (1001,1), (2,0), (2,1), (3,1)
     * and (3,3). onReceiveMsg routes (2,1) as JSON, (2,0) to SmallGameDepend, (1001,1) to
     * MsgListener and both service 3 pairs as CodeJsonWrapper.
     */
    @Override
    public List<WsApi> getWsApis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13227, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13227, new Class[0], List.class);
        }
        List<WsApi> apiList = new ArrayList<>();
        WsApi wsApi = new WsApi();
        wsApi.setService(1001);
        wsApi.setMethod(1);
        apiList.add(wsApi);

        WsApi wsApi1 = new WsApi();
        wsApi1.setService(2);
        wsApi1.setMethod(0);
        apiList.add(wsApi1);

        WsApi wsApi2 = new WsApi();
        wsApi2.setService(2);
        wsApi2.setMethod(1);
        apiList.add(wsApi2);

        WsApi wsApi3 = new WsApi();
        wsApi3.setService(3);
        wsApi3.setMethod(1);
        apiList.add(wsApi3);

        WsApi wsApi4 = new WsApi();
        wsApi4.setService(3);
        wsApi4.setMethod(3);
        apiList.add(wsApi4);

        return apiList;
    }
}
