/*
 * Background task that reads messages of one session from the ChatMessageStore singleton and
 * returns the query result from onRun for the task framework to deliver.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class QueryLatestMessagesTask implements BackgroundTask {
  public static ChangeQuickRedirect changeQuickRedirect;
  final ChatSdkManager manager;
  final long maxId;
  final int limit;
  final String sessionId;

  QueryLatestMessagesTask(ChatSdkManager manager, String sessionId, long maxId, int limit) {
    this.manager = manager;
    this.sessionId = sessionId;
    this.maxId = maxId;
    this.limit = limit;
  }

  @Override
  public Object onRun() {
    // If a Robust hot patch is installed for this method, its result is returned and the query
    // below does not run.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13858,
        new Class[0], Object.class)) {
      return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13858,
          new Class[0], Object.class);
    }
    return ChatMessageStore.getInstance()
        .queryMessagesBefore(sessionId, 0L, maxId, limit);
  }
}
