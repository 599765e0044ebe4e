/*
 * Handles the outcome of writing an outgoing message to the local database. On success it wraps
 * the message in a SendMessageIdl carrying the manager's current token and queues it on DbWriter
 * for sending. On failure it marks the message FAIL, logs it and reports a DB_INSERT_FAIL command
 * error. In both cases observers then get onAddMsg, so they see the message in its resulting
 * state.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.idl.sendmsg.SendMessageIdl;
import com.ss.android.chat.sdk.queue.DbWriter;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.util.ImLogger;

public class InsertMsgCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatSdkManager manager;
    final ChatMessage message;
    /**
     * Passed to observers as the id in onAddMsg. The send request's token is read from the manager
     * instead.
     */
    final String sessionId;


    InsertMsgCallback(ChatSdkManager manager, ChatMessage msg, String sessionId) {
        this.manager = manager;
        this.message = msg;
        this.sessionId = sessionId;
    }
    @Override
    public void onCallback(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13870,
                new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13870,
                    new Class[]{Object.class}, void.class);
            return;
        }
        if (result instanceof Boolean) {
            if ((Boolean) result) {
                // 入库成功
                SendMessageIdl idl = new SendMessageIdl();
                // The token is read when the insert result arrives, not when this callback was
                // created.
                idl.setSessionId(manager.getToken());
                idl.setSendMessage(message);
                DbWriter.getInstance().enqueue(idl);
            }
            else {
                // 入库错误
                ImLogger.error("imsdk", "insert or update db error");
                // The status is changed before observers are notified, so onAddMsg already carries
                // FAIL.
                message.setStatus(IMEnum.MsgStatus.FAIL);
                // 上报统计
                ImLogger.reportCommandError(IMEnum.IMCMD.CMD_GROUP_SEND_MESSAGE,
                        IMEnum.StatusCode.DB_INSERT_FAIL,
                        "insert or update db error",
                        null);
            }

            // Runs for both true and false. A null or non-Boolean result skips the whole block, so
            // observers hear nothing.
            IMClient.notifyObserves(IMsgObserver.class).onAddMsg(
                    this.sessionId,
                    this.message
            );
        }
    }
}
