/*
 * Background task that passes a LinkedList of messages for one session to
 * ChatMessageStore.saveMessages and returns that call's boolean, boxed as a Boolean, from onRun.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

import java.util.LinkedList;

public class RemoveMessagesTask implements BackgroundTask {
  public static ChangeQuickRedirect changeQuickRedirect;
  final ChatSdkManager manager;
  /**
   * Held by reference from the constructor, so the list's contents at the time onRun executes are
   * what get handed to the store.
   */
  final LinkedList pendingMessages;
  final String sessionId;

  RemoveMessagesTask(ChatSdkManager manager, String sessionId, LinkedList messages) {
    this.manager = manager;
    this.sessionId = sessionId;
    this.pendingMessages = messages;
  }

  @Override
  public Object onRun() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13861,
        new Class[0], Object.class)) {
      return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13861,
          new Class[0], Object.class);
    }
    return Boolean.valueOf(ChatMessageStore.getInstance().saveMessages(sessionId, pendingMessages));
  }
}
