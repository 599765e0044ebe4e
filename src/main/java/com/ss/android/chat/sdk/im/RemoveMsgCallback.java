/*
 * Finishes a message removal once the background store work reports back. The message is set to
 * isShow 1 and announced to IMsgObserver.onDelMsg in a one-item list. If its origin CID matches
 * the cached last message in the owner's conversationModel, the conversation's last message is
 * reloaded from ChatMessageStore and the updated conversation is sent to
 * IChatObserver.onUpdateConversation in a one-entry map.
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

public class RemoveMsgCallback implements ResultCallback {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final ChatMessage message;
    final String sessionId;

    RemoveMsgCallback(ChatSdkManager chatSdkManager, ChatMessage chatMessage, String sessionId) {
        this.owner = chatSdkManager;
        this.message = chatMessage;
        this.sessionId = sessionId;
    }

    /**
     * The result must be a non-null Boolean; anything else throws at the cast or unboxing below,
     * before observers are told.
     */
    @Override
    public void onCallback(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeRedirect, false, 13853, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeRedirect, false, 13853, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // a failed result is not handled separately
        if (!((Boolean) result).booleanValue()) {
        }
        ArrayList deletedMessages = new ArrayList();
        this.message.setIsShow(1);
        deletedMessages.add(this.message);
        IMClient.notifyObserves(IMsgObserver.class).onDelMsg(this.sessionId, deletedMessages);
        // If the conversation has no cached last message, only the onDelMsg notification goes out.
        ChatMessage lastMessage = this.owner.conversationModel.getLastMessage(this.sessionId);
        if (lastMessage != null && this.message.getOriginCID() == lastMessage.getOriginCID()) {
            ChatMessage lastMsg = ChatMessageStore.getInstance().getLastMsg(this.sessionId);
            // The last message is fetched from the store after the removal, so the conversation
            // points to the newest message still stored rather than the removed one.
            this.owner.conversationModel.getConversation(this.sessionId).setLastMessage(lastMsg);
            HashMap updatedConversations = new HashMap();
            updatedConversations.put(this.sessionId, this.owner.conversationModel.getConversation(this.sessionId));
            IMClient.notifyObserves(IChatObserver.class).onUpdateConversation(updatedConversations);
        }
    }
}
