/*
 * Notifies IMsgObserver observers through onSendMsg with the conversation id and the message given
 * at construction, after a debug log. The result passed to onCallback is ignored, so observers
 * learn the status only from the message's own fields.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.util.ImLogger;

public class SendMsgStatusCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatSdkManager manager;
    final ChatMessage message;
    /**
     * Forwarded unchanged to onSendMsg as the conversation key.
     */
    final String conversationId;

    SendMsgStatusCallback(ChatSdkManager manager, ChatMessage msg, String conversationId) {
        this.manager = manager;
        this.message = msg;
        this.conversationId = conversationId;
    }
    @Override
    public void onCallback(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13874,
                new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13874,
                    new Class[]{Object.class}, void.class);
            return;
        }
        // The log text is the same as SendMsgCallback's.
        ImLogger.debug("onSendMsg: msg=" + message);
        IMClient.notifyObserves(IMsgObserver.class).onSendMsg(conversationId, message);
    }
}
