/*
 * Anonymous-chat form of the chat message interactor. It keeps the AnonyPresenterContext it was
 * built with, hands fetched messages to the base class unchanged, and adds sendNewDongtaiMessage.
 * That method wraps a NewDongtaiObj as a persistent system message to the current chat partner and
 * sends it through the base message service.
 */
package com.ss.android.im.chat.presenter;

import com.ss.android.im.model.NewDongtaiObj;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.chat.client.msg.IMsgService;
import com.google.gson.Gson;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;

import java.util.List;

public class AnonyChatMsgInteractor extends ChatMsgInteractor{
    public static ChangeQuickRedirect changeQuickRedirect;
    private AnonyPresenterContext presenterContext;
    public AnonyChatMsgInteractor(Context context, AnonyPresenterContext presenterContext) {
        super(context, presenterContext);
        this.presenterContext = presenterContext;
    }
    /**
     * Adds no anonymous-specific handling. Unless a replacement is dispatched, fetched messages
     * follow the base class path.
     */
    @Override
    public void onGetMsg(String chatId, List<ChatMessage> msgs, int count) {
        if (PatchProxy.isSupport(new Object[]{chatId, msgs, new Integer(count)}, this, changeQuickRedirect, false, 16560, new Class[]{String.class, List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{chatId, msgs, new Integer(count)}, this, changeQuickRedirect, false, 16560, new Class[]{String.class, List.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onGetMsg(chatId, msgs, count);
    }

    /**
     * Tells the chat partner that the user with this id posted something new: a system message
     * whose content is the NewDongtaiObj (zz_type 7) of that user, sent like any other message.
     */
    public void sendNewDongtaiMessage(long id) {
        // The target uid comes from the base class and is read again when sending, so both reads
        // refer to the same chat.
        ChatMessage message = MessageUtil.getOnePersistentSystemMessage(getChatToUid(),
                new Gson().toJson(new NewDongtaiObj(id)));
        IMsgService msgService = getMsgService();
        // When no message service is available, the built message is dropped without error and
        // nothing is sent.
        if (msgService != null) {
            msgService.sendMessage(getChatToUid(), message);
        }
    }
}
