/*
 * A worker thread that drains the message queue it shares with PvpChannel. It turns each pending
 * payload into a WsChannelMsg and sends it over the long connection. run keeps calling
 * sendNextMessage, and whenever that reports nothing sent it waits on an internal lock until
 * wakeUp is called. The queue list itself is the monitor for polls here and for adds in
 * PvpChannel.enqueueMessage.
 */
package com.ss.android.smallgame.bridge;

import android.util.Log;

import com.bytedance.common.newmedia.wschannel.WsAppManager;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg.MsgHeader;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSender extends Thread {
    public static ChangeQuickRedirect changeRedirect;
    private static final String TAG = MessageSender.class.getSimpleName();
    /**
     * This is the same list PvpChannel fills. Every poll here and every add there synchronizes on
     * this list.
     */
    private LinkedList<PvpChannel.PendingMessage> queue;
    private final Object lock = new Object();
    /**
     * wakeUp sets this and run clears it after each wait. A wakeUp that arrives between a failed
     * send and the wait therefore makes run skip the wait instead of being lost.
     */
    private boolean pending;

    /**
     * 构造方法
     *
     * @param queue 消息发送队列
     */
    public MessageSender(LinkedList<PvpChannel.PendingMessage> queue) {
        this.queue = queue;
    }

    /**
     * 发送下一条消息，如果是异常的消息则丢弃
     *
     * @return 正常返回为true，
     * 如果是消息为异常的消息则丢弃并返
     * 回true，如果队列为空或长连接未建
     * 立则返回false
     */
    private boolean sendNextMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21194, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21194, new Class[0], Boolean.TYPE);
        }
        // Connection is checked before polling, so messages stay queued while offline rather than
        // being taken off and dropped.
        if (!WsChannelState.isConnected()) {
            // 如果连接没建立，那这次不会有数据发送
            // 可以去等待，不用发送了，直接返回false
            return false;
        }
        PvpChannel.PendingMessage pendingMessage = null;
        // Only the poll is done under the queue lock; building and sending happen outside it, so
        // enqueueing is not blocked by network work.
        synchronized (queue) {
            if (queue.isEmpty()) {
                return false;
            }
            pendingMessage = queue.poll();
        }
        if (null != pendingMessage) {
            try {
                // A null or empty payload is discarded but reported as true, so the loop moves
                // straight on to the next message.
                if (pendingMessage.payload == null || pendingMessage.payload.length <= 0) {
                    return true;
                }
                // Defaults are service 1, method 0, logId 0, json and utf-8. Every message also
                // carries the header need_ack=1.
                WsChannelMsg msg = new WsChannelMsg();
                msg.setService(1);
                msg.setMethod(0);
                msg.setLogId(0);
                msg.setPayloadType("json");
                msg.setPayloadEncoding("utf-8");
                msg.setPayload(pendingMessage.payload);
                List<MsgHeader> headerList = new ArrayList<>();
                MsgHeader header = new MsgHeader();
                header.setKey("need_ack");
                header.setValue("1");
                headerList.add(header);
                // The target is a JSON string whose fields override the defaults. For example,
                // {"service":5,"method":2,"header":{"k":"v"}} gives service 5, method 2 and logId
                // 0, with headers need_ack=1 and k=v.
                if (!StringUtils.isEmpty(pendingMessage.target)) {
                    try {
                        JSONObject jsonObject = new JSONObject(pendingMessage.target);
                        int service = jsonObject.optInt("service", 1);
                        msg.setService(service);
                        int method = jsonObject.optInt("method", 0);
                        if (method != 0) {
                            msg.setMethod(method);
                        }
                        int logId = jsonObject.optInt("logId", 0);
                        if (logId != 0) {
                            msg.setLogId(logId);
                        }
                        String payloadType = jsonObject.optString("payloadType", "json");
                        if (!"json".equals(payloadType)) {
                            msg.setPayloadType(payloadType);
                        }
                        String payloadEncoding = jsonObject.optString("payloadEncoding", "utf-8");
                        if (!"utf-8".equals(payloadEncoding)) {
                            msg.setPayloadEncoding(payloadEncoding);
                        }
                        JSONObject jsonHeader = jsonObject.optJSONObject("header");
                        if (jsonHeader != null && jsonHeader.length() > 0) {
                            Iterator<String> iterator = jsonHeader.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String value = jsonHeader.getString(key);
                                // Extra headers with an empty key or an empty value are skipped.
                                if (!(StringUtils.isEmpty(key) || StringUtils.isEmpty(value))) {
                                    MsgHeader extraHeader = new MsgHeader();
                                    extraHeader.setKey(key);
                                    extraHeader.setValue(value);
                                    headerList.add(extraHeader);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed target keeps whatever fields were set before the failure,
                        // whether defaults or partial overrides, and the message is still sent.
                        e.printStackTrace();
                    }
                }
                msg.setMsgHeaders(headerList);
                // Any exception while building or sending is swallowed. The message is then not
                // requeued, and true is still returned.
                WsAppManager.getInstance().sendPayload(AppContext.getInstance(), msg);
            } catch (Exception ex) {
                // do nothing
            }
            return true;
        } else {
            return false;
        }
    }

    @Override public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21195, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21195, new Class[0], Void.TYPE);
            return;
        }
        // This loop never exits, so the thread lives as long as the process.
        while (true) {
            if (!sendNextMessage()) {
                synchronized (lock) {
                    try {
                        // 目前网络不好，或者没有需要发送的消息，线程进入等待状态
                        if (!pending) {
                            // The wait ends only on wakeUp, on an interrupt or on a spurious
                            // wakeup. Each case just retries sendNextMessage.
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is logged and the loop carries on.
                        Log.e(TAG, "Thread wait failed :" + e.toString());
                    }
                    pending = false;
                }
            }
        }
    }

    /**
     * 唤醒线程，可能需要重新开始发送
     */
    void wakeUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21196, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21196, new Class[0], Void.TYPE);
            return;
        }
        synchronized (lock) {
            pending = true;
            // Only this single sender thread waits on the lock, so notify is enough.
            lock.notify();
        }
    }
}
