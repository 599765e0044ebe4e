/*
 * Task callback that forwards a message query result for one session to IMsgObserver listeners
 * through IMClient.notifyObserves, calling onQueryMsg with the session id captured at
 * construction.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.task.ResultCallback;

import java.util.List;

public class QueryResultNotifier implements ResultCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  final ChatSdkManager manager;
  final String sessionId;

  QueryResultNotifier(ChatSdkManager manager, String sessionId) {
    this.manager = manager;
    this.sessionId = sessionId;
  }

  @Override
  public void onCallback(Object result) {
    // A Robust patch for this method, when present, handles the result instead.
    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13859,
        new Class[]{Object.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13859,
          new Class[]{Object.class}, void.class);
      return;
    }
    // Results that are not a List, null included, are dropped and no observer is called.
    if (result instanceof List) {
      List chatMsgList = (List) result;
      IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(sessionId, chatMsgList);
    }
  }
}
