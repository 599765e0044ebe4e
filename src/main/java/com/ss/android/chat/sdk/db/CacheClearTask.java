/*
 * Background task that, when run, empties the owning store's tableNames collection and then sets
 * it to null, holding the store's monitor so code synchronizing on the same store sees either the
 * old collection or null.
 */
package com.ss.android.chat.sdk.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class CacheClearTask implements BackgroundTask {
    public static ChangeQuickRedirect redirector;
    final ChatMessageStore owner;

    CacheClearTask(ChatMessageStore chatMessageStore) {
        this.owner = chatMessageStore;
    }

    @Override
    public Object onRun() {
        // A redirect reported by PatchProxy.isSupport replaces the whole body, and its result is
        // returned as is.
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, 13593, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, 13593, new Class[0], Object.class);
        }
        synchronized (this.owner) {
            this.owner.tableNames.clear();
            this.owner.tableNames = null;
        }
        return null;
    }
}
