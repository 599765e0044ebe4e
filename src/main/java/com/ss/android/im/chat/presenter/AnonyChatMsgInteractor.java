package com.ss.android.im.chat.presenter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;

import java.util.List;

/**
 * The anonymous-chat variant of ChatMsgInteractor. Message loading is inherited unchanged.
 */
public class AnonyChatMsgInteractor extends ChatMsgInteractor{
    public static ChangeQuickRedirect changeQuickRedirect;
    private AnonyPresenterContext presenterContext;
    public AnonyChatMsgInteractor(Context context, AnonyPresenterContext presenterContext) {
        super(context, presenterContext);
        this.presenterContext = presenterContext;
    }
    @Override
    public void onGetMsg(String chatId, List<ChatMessage> msgs, int count) {
        // When changeQuickRedirect supplies a replacement for this method, that replacement runs
        // and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{chatId, msgs, new Integer(count)}, this, changeQuickRedirect, false, 16560, new Class[]{String.class, List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{chatId, msgs, new Integer(count)}, this, changeQuickRedirect, false, 16560, new Class[]{String.class, List.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onGetMsg(chatId, msgs, count);
    }
}
