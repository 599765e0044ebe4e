/*
 * Works like UnreadCountCallback without the readFlag gate. A true result counts incoming UNREAD
 * messages in the list stored under sessionId and passes the list and count to
 * IMsgObserver.onGetMsg on every success. A false result reports a CMD_GET_MESSAGES DB_INSERT_FAIL
 * error whose text includes the list size. The map and entry are typed as Map and List, so any
 * List implementation is accepted.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.util.ImLogger;

import java.util.List;
import java.util.Map;

public class UnreadCountNotifyCallback implements ResultCallback {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final Map messagesBySession;
    final String sessionId;

    UnreadCountNotifyCallback(ChatSdkManager chatSdkManager, Map messagesBySession, String sessionId) {
        this.owner = chatSdkManager;
        this.messagesBySession = messagesBySession;
        this.sessionId = sessionId;
    }

    @Override
    public void onCallback(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeRedirect, false, 13848, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeRedirect, false, 13848, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A null or non-Boolean result fails at this cast and unboxing before either branch runs.
        if (((Boolean) result).booleanValue()) {
            int i = 0;
            // Messages the user sent are skipped, so two incoming unread messages and one unread
            // message of the user's own give 2.
            for (ChatMessage chatMessage : (List<ChatMessage>) this.messagesBySession.get(this.sessionId)) {
                if (!chatMessage.isSelf() && chatMessage.getIsRead() == IMEnum.ReadFlag.UNREAD) {
                    i++;
                }
            }
            String.valueOf(this.owner.getUid());
            // The list passed on is the live map entry, not a copy, so observers see the same
            // objects this callback counted.
            IMClient.notifyObserves(IMsgObserver.class).onGetMsg(this.sessionId, (List) this.messagesBySession.get(this.sessionId), i);
        } else {
            // The map is read again here only for the size in the error text; if sessionId has no
            // entry, this line throws before the error is reported.
            ImLogger.reportCommandError(IMEnum.IMCMD.CMD_GET_MESSAGES, IMEnum.StatusCode.DB_INSERT_FAIL, "insertOrUpdateForPersonMsg get size " + ((List) this.messagesBySession.get(this.sessionId)).size(), null);
        }
    }
}
