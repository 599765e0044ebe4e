/*
 * A process-wide bridge between game callbacks and the long connection. Incoming channel messages,
 * actions and status events fan out to every registered GameCallback in registration order.
 * Outgoing payloads go into pendingQueue, which a MessageSender thread drains. The single
 * instance's constructor starts that thread, subscribes to the message bus for connection events
 * and registers a ConnectivityReceiver. That way both connection-state changes and network
 * broadcasts reach listeners as onProgress(networkType, status).
 */
package com.ss.android.smallgame.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bytedance.common.newmedia.wschannel.ConnectionState;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.newmedia.wschannel.event.ConnectionEvent;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.smallgame.GameCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class PvpChannel {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * addListener keeps nulls and duplicates out of this list.
     */
    private List<GameCallback> listeners = new ArrayList<>();
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile PvpChannel instance;
    /**
     * 发送给服务端的消息队列
     */
    private final LinkedList<PendingMessage> pendingQueue = new LinkedList<>();
    /**
     * 消息发送工作线程
     */
    private MessageSender sender;
    /**
     * 网络状态监听器
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * 已接收的服务端消息数量
     */
    public AtomicLong receivedCount = new AtomicLong(0);
    /**
     * 已提交发送给服务端的消息数量
     */
    public AtomicLong sentCount = new AtomicLong(0);
    private String cachedInfo;

    /**
     * Private; only getInstance calls it, at most once.
     */
    private PvpChannel() {
        connectivityReceiver = new ConnectivityReceiver(this);
        MessageBus.register(this);
        sender = new MessageSender(pendingQueue);
        // Started here and never stopped, since its run loop does not return.
        sender.start();
        registerReceiver(AppContext.getInstance());
    }

    /**
     * 获得PvpChannel实例
     *
     * @return instance
     */
    public static PvpChannel getInstance() {
        // Static methods pass null as the patch target.
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 21168, new Class[0], PvpChannel.class)) {
            return (PvpChannel) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 21168, new Class[0], PvpChannel.class);
        }
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from each constructing an instance.
        if (null == instance) {
            synchronized (PvpChannel.class) {
                if (null == instance) {
                    instance = new PvpChannel();
                }
            }
        }
        return instance;
    }

    /**
     * 注册网络状态监听器
     *
     * @param context Context
     */
    private void registerReceiver(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, 21169, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, 21169, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            // Any failure while registering is swallowed. The channel still works but then gets no
            // network-change broadcasts.
            context.registerReceiver(connectivityReceiver, filter);
        } catch (Throwable throwable) {
            // do nothing
        }
    }


    /**
     * 增加回调
     *
     * @param listener 回调
     */
    public void addListener(GameCallback listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeRedirect, false, 21170, new Class[]{GameCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeRedirect, false, 21170, new Class[]{GameCallback.class}, Void.TYPE);
        } else if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除已注册的回调
     *
     * @param listener 回调
     */
    public void removeListener(GameCallback listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeRedirect, false, 21171, new Class[]{GameCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeRedirect, false, 21171, new Class[]{GameCallback.class}, Void.TYPE);
        } else if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 重置发送和接收计数
     */
    public void resetCounters() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21172, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21172, new Class[0], Void.TYPE);
        } else {
            receivedCount.set(0);
            sentCount.set(0);
        }
    }

    /**
     * 将长连接接收的数据通知给回调
     *
     * @param msg 长连接接收到的数据
     */
    public void dispatchMessage(WsChannelMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, 21173, new Class[]{WsChannelMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, 21173, new Class[]{WsChannelMsg.class}, Void.TYPE);
            return;
        }
        // The payload is logged as a String built from the raw bytes with the platform default
        // charset.
        Logger.log("PVPGAME", "received data will send to PVP:" + (msg != null && msg.getPayload() != null ? new String(msg.getPayload()) : null));
        receivedCount.incrementAndGet();
        if (msg != null) {
            for (GameCallback listener : listeners) {
                // Each listener gets its own freshly built metadata object, but all of them share
                // the same payload array.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("service", msg.getService());
                    jsonObject.put("method", msg.getMethod());
                    jsonObject.put("logId", msg.getLogId());
                    jsonObject.put("payloadType", msg.getPayloadType());
                    jsonObject.put("payloadEncoding", msg.getPayloadEncoding());
                } catch (JSONException e) {
                    // If a put fails, the listener still receives whatever metadata was added
                    // before the failure.
                    e.printStackTrace();
                }
                listener.onBinaryData(msg.getPayload(), jsonObject);
            }
        }
    }

    /**
     * 将原始消息数据通知给回调
     *
     * @param action 原始消息数据
     */
    public void dispatchAction(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeRedirect, false, 21174, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeRedirect, false, 21174, new Class[]{String.class}, Void.TYPE);
        } else {
            Logger.log("PVPGAME", "setActionToGame will send to PVP:" + action);
            for (GameCallback listener : listeners) {
                listener.onAction(action);
            }
        }
    }

    /**
     * 通知回调网络和长连接状态变化
     *
     * @param networkType 网络类型
     * @param state       长连接状态
     */
    void dispatchStateChange(int networkType, int state) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(networkType), Integer.valueOf(state)}, this, changeRedirect, false, 21175, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(networkType), Integer.valueOf(state)}, this, changeRedirect, false, 21175, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Called from ConnectivityReceiver and onWsConnectionEvent with the same status encoding
        // (0 unknown, 1 connecting, 2 failed, 3 closed, 4 otherwise).
        for (GameCallback listener : listeners) {
            listener.onProgress(networkType, state);
        }
    }

    /**
     * 将数据放入待发队列准备通过长连接发送给服务端
     *
     * @param payload      原始数据
     * @param serviceInfos 信息
     */
    public void enqueueMessage(byte[] payload, String serviceInfos) {
        if (PatchProxy.isSupport(new Object[]{payload, serviceInfos}, this, changeRedirect, false, 21176, new Class[]{byte[].class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payload, serviceInfos}, this, changeRedirect, false, 21176, new Class[]{byte[].class, String.class}, Void.TYPE);
            return;
        }
        Logger.log("PVPGAME", "PVP send msg to Sever:" + (payload != null ? new String(payload) : null));

        sentCount.incrementAndGet();

        // Null and empty payloads are counted but never queued.
        if (payload == null || payload.length <= 0) {
            return;
        }
        synchronized (pendingQueue) {
            // serviceInfos becomes the message target, the JSON string MessageSender reads for
            // service, method, logId, payload type, encoding and extra headers.
            pendingQueue.add(new PendingMessage(payload, serviceInfos));
            // Waking inside the queue lock is fine: the sender holds the queue lock and its own
            // wait lock separately, never one inside the other, so this nesting cannot deadlock.
            sender.wakeUp();
        }
    }

    /**
     * 清空待发送消息队列
     */
    public void clearQueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21177, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21177, new Class[0], Void.TYPE);
            return;
        }
        synchronized (pendingQueue) {
            // Drops every unsent message but leaves both counters unchanged.
            pendingQueue.clear();
        }
    }

    /**
     * 返回第一个回调的Session
     *
     * @return sessionID
     */
    public String queryInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21178, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21178, new Class[0], String.class);
        }
        // Returns null when there are no listeners; otherwise it returns the session id of the
        // earliest registered listener.
        String sessionId = null;
        Iterator<GameCallback> iterator = listeners.iterator();
        if (iterator.hasNext()) {
            GameCallback listener = iterator.next();
            sessionId = listener.getSessionId();
        }
        return sessionId;
    }

    /**
     * 发送Json数据给回调
     *
     * @param jsonObject Json数据
     */
    public void dispatchJsonObject(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeRedirect, false, 21179, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeRedirect, false, 21179, new Class[]{JSONObject.class}, Void.TYPE);
        } else {
            for (GameCallback listener : listeners) {
                listener.onJsonData(jsonObject);
            }
        }
    }

    /**
     * 通知所有回调
     */
    public void notifyReset() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21180, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21180, new Class[0], Void.TYPE);
        } else {
            for (GameCallback listener : listeners) {
                // Calls onGameStart on each listener, in registration order.
                listener.onGameStart();
            }
        }
    }

    /**
     * 发送状态给回调
     *
     * @param status String
     */
    public void dispatchStatus(String status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeRedirect, false, 21181, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeRedirect, false, 21181, new Class[]{String.class}, Void.TYPE);
        } else {
            for (GameCallback listener : listeners) {
                listener.onError(status);
            }
        }
    }

    /**
     * 发送Json状态给回调
     *
     * @param jsonObject JSONObject
     */
    public void dispatchJsonStatus(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeRedirect, false, 21182, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeRedirect, false, 21182, new Class[]{JSONObject.class}, Void.TYPE);
        } else {
            for (GameCallback listener : listeners) {
                listener.onResult(jsonObject);
            }
        }
    }

    /**
     * 发送状态码给回调
     *
     * @param statusCode int
     */
    public void dispatchCode(int statusCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode)}, this, changeRedirect, false, 21183, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode)}, this, changeRedirect, false, 21183, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            for (GameCallback listener : listeners) {
                listener.onStatusChanged(statusCode);
            }
        }
    }

    /**
     * 通知所有回调
     */
    public void notifyCleared() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21184, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21184, new Class[0], Void.TYPE);
        } else {
            for (GameCallback listener : listeners) {
                // Calls onGameStop on each listener.
                listener.onGameStop();
            }
        }
    }

    /**
     * 发送错误信息给回调
     *
     * @param errorInfo String
     */
    public void dispatchError(String errorInfo) {
        if (PatchProxy.isSupport(new Object[]{errorInfo}, this, changeRedirect, false, 21185, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorInfo}, this, changeRedirect, false, 21185, new Class[]{String.class}, Void.TYPE);
        } else {
            for (GameCallback listener : listeners) {
                listener.onWarning(errorInfo);
            }
        }
    }

    /**
     * 通知所有回调
     */
    public void notifyRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21186, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21186, new Class[0], Void.TYPE);
        } else {
            for (GameCallback listener : listeners) {
                // Calls onClose on each listener.
                listener.onClose();
            }
        }
    }

    /**
     * 发送文本给回调
     *
     * @param text String
     */
    public void dispatchMessageText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeRedirect, false, 21187, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeRedirect, false, 21187, new Class[]{String.class}, Void.TYPE);
        } else {
            for (GameCallback listener : listeners) {
                // Same callback as dispatchBundle, with a null bundle.
                listener.onEventWithBundle(text, null);
            }
        }
    }

    /**
     * 发送带Bundle的文本给回调
     *
     * @param text   String
     * @param bundle Bundle
     */
    public void dispatchBundle(String text, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{text, bundle}, this, changeRedirect, false, 21188, new Class[]{String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, bundle}, this, changeRedirect, false, 21188, new Class[]{String.class, Bundle.class}, Void.TYPE);
        } else {
            for (GameCallback listener : listeners) {
                listener.onEventWithBundle(text, bundle);
            }
        }
    }

    /**
     * 获得缓存数据
     *
     * @return String
     */
    public String getCachedInfo() {
        return cachedInfo;
    }

    /**
     * 处理消息总线上的长连接状态改变事件
     *
     * @param event 长连接状态改变事件
     */
    @Subscriber
    public void onWsConnectionEvent(ConnectionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeRedirect, false, 21189, new Class[]{ConnectionEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeRedirect, false, 21189, new Class[]{ConnectionEvent.class}, Void.TYPE);
        } else if (event != null) {
            try {
                NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(AppContext.getInstance());
                // Same mapping as in ConnectivityReceiver; for example, CONNECTED maps to 4.
                int
                        status =
                        (event.state.getTypeValue() == ConnectionState.CONNECT_FAILED.getTypeValue()) ? 2 :
                                ((event.state.getTypeValue() == ConnectionState.CONNECTION_UNKNOWN.getTypeValue()) ? 0 :
                                        ((event.state.getTypeValue() == ConnectionState.CONNECTING.getTypeValue()) ? 1 :
                                                ((event.state.getTypeValue() == ConnectionState.CONNECT_CLOSED.getTypeValue()) ? 3 :
                                                        4)));
                dispatchStateChange(networkType.getValue(), status);
                Logger.log("WSCHANNEL", "长连接变化：网络=" + networkType.name() + ",长连接=" + event.state.name());
                // The sender may be waiting indefinitely after a send that failed for lack of a
                // connection. Without this wakeUp, queued messages would sit until the next
                // enqueue.
                if (event.state == ConnectionState.CONNECTED) {
                    // 网络恢复后需要立刻处理等待中的队列任务
                    sender.wakeUp();
                }
            } catch (Throwable t) {
                // Failures from the network lookup, from listeners or from the wakeUp are printed
                // here and not passed back to the message bus.
                t.printStackTrace();
            }
        }
    }

    /**
     * 获得当前网络和长连接状态描述
     *
     * @return 当前网络状态
     */
    private String describeNetworkState() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21190, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21190, new Class[0], String.class);
        }
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(AppContext.getInstance());
        ConnectionState connectionState = WsChannelState.getConnectionState();
        // Returns an empty string when either state cannot be read.
        if (networkType == null || connectionState == null) {
            return "";
        }
        return (new StringBuilder()).append("networkType:").append(networkType.name()).append(", connectionState").append(connectionState.name()).toString();
    }

    /**
     * 显示网络状态和长连接状态
     *
     * @param context Context
     */
    void showDebugInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, 21191, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, 21191, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The toast is shown only when debug logging is enabled.
        if (!Logger.isDebugEnabled()) {
            return;
        }
        if (context != null) {
            ToastUtils.showToast(context, describeNetworkState());
        } else {
            // With no context given, the application context is used for the toast.
            ToastUtils.showToast(AppContext.getInstance().getContext(), describeNetworkState());
        }
    }

    /**
     * 数据发送队列消息
     */
    public static class PendingMessage {
        byte[] payload;

        /**
         * May be null or empty, in which case MessageSender sends with its defaults.
         */
        String target;

        public PendingMessage(byte[] payload, String target) {
            this.payload = payload;
            this.target = target;
        }
    }
}
