/*
 * Holds the session id and the deleteServer flag that ChatSdkManager supplies at construction and
 * hands them on unchanged when the background work reports back. It makes no store call and
 * changes no owner state.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.task.ResultCallback;

/**
 * Notifies IMsgObserver of the session delete, passing deleteServer through. obj is never read,
 * so observers hear of it whatever result is passed in.
 */
public class DeleteSessionCallback implements ResultCallback {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final String sessionId;
    final boolean deleteServer;

    DeleteSessionCallback(ChatSdkManager chatSdkManager, String sessionId, boolean deleteServer) {
        this.owner = chatSdkManager;
        this.sessionId = sessionId;
        this.deleteServer = deleteServer;
    }

    @Override
    public void onCallback(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, 13855, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, 13855, new Class[]{Object.class}, Void.TYPE);
        } else {
            IMClient.notifyObserves(IMsgObserver.class).onDelSession(this.sessionId, this.deleteServer);
        }
    }
}
