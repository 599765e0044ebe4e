/*
 * Background task that runs ChatMessageStore.queryMessagesByIndex for one session with the minId
 * and count given at construction and returns that result from onRun unchanged.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class QueryMessagesByIndexTask implements BackgroundTask {
  public static ChangeQuickRedirect changeQuickRedirect;
  final ChatSdkManager manager;
  final long minId;
  final int count;
  final String sessionId;

  QueryMessagesByIndexTask(ChatSdkManager manager, String sessionId, long minId, int count) {
    this.manager = manager;
    this.sessionId = sessionId;
    this.minId = minId;
    this.count = count;
  }

  @Override
  public Object onRun() {
    // A Robust patch for this method, when present, supplies the return value and the query is
    // skipped.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13860,
        new Class[0], Object.class)) {
      return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13860,
          new Class[0], Object.class);
    }
    return ChatMessageStore.getInstance().queryMessagesByIndex(sessionId, minId, count);
  }
}
