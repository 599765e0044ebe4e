/*
 * Tells IMsgObserver observers that a message send step has finished, passing the conversation id
 * and the message captured at construction. The result argument is never examined, so any outcome
 * must already be recorded on the message object itself.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.util.ImLogger;

public class SendMsgCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatSdkManager manager;
    final ChatMessage message;
    /**
     * Forwarded unchanged as the first argument of onSendMsg.
     */
    final String conversationId;

    SendMsgCallback(ChatSdkManager manager, ChatMessage msg, String conversationId) {
        this.manager = manager;
        this.message = msg;
        this.conversationId = conversationId;
    }
    @Override
    public void onCallback(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13872,
                new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13872,
                    new Class[]{Object.class}, void.class);
            return;
        }
        // Logs the message through its toString before notifying.
        ImLogger.debug("onSendMsg: msg=" + message);
        IMClient.notifyObserves(IMsgObserver.class).onSendMsg(conversationId, message);
    }
}
