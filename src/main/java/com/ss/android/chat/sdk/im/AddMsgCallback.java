/*
 * Reacts to the outcome of a background message insert. A false result sets the status of every
 * message in the captured list to FAIL. In both cases the single captured message is logged and
 * passed to IMsgObserver.onAddMsg for its session. The constructor stores references to the
 * caller's list and message, so the status change lands on those objects.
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

import java.util.Iterator;
import java.util.LinkedList;

public class AddMsgCallback implements ResultCallback {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final LinkedList messages;
    final ChatMessage message;
    final String sessionId;

    AddMsgCallback(ChatSdkManager chatSdkManager, LinkedList messages, ChatMessage chatMessage, String sessionId) {
        this.owner = chatSdkManager;
        this.messages = messages;
        this.message = chatMessage;
        this.sessionId = sessionId;
    }

    /**
     * When changeRedirect makes PatchProxy.isSupport return true, the call is handed to
     * accessDispatch and none of the logic below runs.
     */
    @Override
    public void onCallback(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeRedirect, false, 13842, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeRedirect, false, 13842, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // result must be a non-null Boolean, since unboxing null throws.
        boolean booleanValue = ((Boolean) result).booleanValue();
        // Observers are notified after a failure too; the failure shows only as a FAIL status, and
        // only on messages that belong to the list.
        if (!booleanValue) {
            Iterator it = this.messages.iterator();
            while (it.hasNext()) {
                ((ChatMessage) it.next()).setStatus(IMEnum.MsgStatus.FAIL);
            }
        }
        ImLogger.debug("onAddMsg: msg=" + this.message);
        IMClient.notifyObserves(IMsgObserver.class).onAddMsg(this.sessionId, this.message);
    }
}
