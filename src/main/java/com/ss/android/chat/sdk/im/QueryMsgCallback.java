/*
 * Delivers the outcome of a message query to IMsgObserver.onQueryMsg for the session captured at
 * construction, but only when the result is a LinkedList.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.task.ResultCallback;

import java.util.LinkedList;
import java.util.List;

public class QueryMsgCallback implements ResultCallback {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final String sessionId;

    QueryMsgCallback(ChatSdkManager chatSdkManager, String sessionId) {
        this.owner = chatSdkManager;
        this.sessionId = sessionId;
    }

    @Override
    public void onCallback(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeRedirect, false, 13857, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeRedirect, false, 13857, new Class[]{Object.class}, Void.TYPE);
        } else if (result instanceof LinkedList) {
            IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(this.sessionId, (List) result);
        }
    }
}
