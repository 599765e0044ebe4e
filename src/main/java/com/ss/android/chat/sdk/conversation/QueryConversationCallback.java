/*
 * Result callback that finishes a conversation load or sync. It reports the manager's conversation
 * map to observers only when a load was requested. It then resets the manager's flags and wakes
 * the threads waiting on this callback object.
 */
package com.ss.android.chat.sdk.conversation;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.sdk.task.ResultCallback;

public class QueryConversationCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ConversationManager owner;

    QueryConversationCallback(ConversationManager conversationManager2) {
        this.owner = conversationManager2;
    }

    @Override
    public void onCallback(Object result) {
        // When a patch is installed for this method, PatchProxy runs it, and the flags below are
        // left unchanged.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13551, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13551, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        if (this.owner.loadRequested) {
            Log.d("jdoe", "onCallback: ");
            // The manager's live map is passed on as is, not a copy.
            IMClient.notifyObserves(IChatObserver.class).onQueryConversation(this.owner.conversations);
        }
        // These resets run whether or not observers were notified, so the next request starts with
        // loadRequested false, syncing false and syncDone true.
        this.owner.loadRequested = false;
        this.owner.syncing = false;
        this.owner.syncDone = true;
        // notifyAll wakes only threads waiting on this callback instance's monitor; threads
        // waiting on the manager or any other object are not woken.
        synchronized (this) {
            notifyAll();
        }
    }
}
