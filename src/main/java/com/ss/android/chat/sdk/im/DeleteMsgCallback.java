/*
 * Runs after a message delete finishes in the background. It flags the message with setIsShow(1)
 * and tells IMsgObserver through onDelMsg, using a one-item list. If the deleted message was the
 * conversation's cached last message, it reloads the newest stored message from ChatMessageStore
 * and pushes the refreshed conversation to IChatObserver.onUpdateConversation. The owner's
 * conversationModel is the shared cache that is read and updated.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class DeleteMsgCallback implements ResultCallback {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final ChatMessage message;
    final String sessionId;

    DeleteMsgCallback(ChatSdkManager chatSdkManager, ChatMessage chatMessage, String sessionId) {
        this.owner = chatSdkManager;
        this.message = chatMessage;
        this.sessionId = sessionId;
    }

    /**
     * A null result throws while being unboxed below, before any observer hears of the delete.
     */
    @Override
    public void onCallback(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeRedirect, false, 13851, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeRedirect, false, 13851, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // a failed result is not handled separately
        if (!((Boolean) result).booleanValue()) {
        }
        ArrayList deletedMessages = new ArrayList();
        this.message.setIsShow(1);
        deletedMessages.add(this.message);
        IMClient.notifyObserves(IMsgObserver.class).onDelMsg(this.sessionId, deletedMessages);
        // Messages are matched by getOriginCID. When the conversation has no cached last message,
        // the conversation is left unchanged.
        ChatMessage lastMessage = this.owner.conversationModel.getLastMessage(this.sessionId);
        if (lastMessage != null && this.message.getOriginCID() == lastMessage.getOriginCID()) {
            ChatMessage lastMsg = ChatMessageStore.getInstance().getLastMsg(this.sessionId);
            // The store is read after the delete, so the newest remaining stored message becomes
            // the conversation's last message.
            this.owner.conversationModel.getConversation(this.sessionId).setLastMessage(lastMsg);
            HashMap updatedConversations = new HashMap();
            updatedConversations.put(this.sessionId, this.owner.conversationModel.getConversation(this.sessionId));
            IMClient.notifyObserves(IChatObserver.class).onUpdateConversation(updatedConversations);
        }
    }
}
