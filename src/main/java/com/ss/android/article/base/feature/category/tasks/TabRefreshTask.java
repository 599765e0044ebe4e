/*
 * Runnable that calls refresh() on the CategoryTabHost it was built with, so a refresh can be
 * posted and run later. A Robust patch registered on changeQuickRedirect can take over the call.
 */
package com.ss.android.article.base.feature.category.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Refresh category tabs task
 */
public class TabRefreshTask implements Runnable {

  public static ChangeQuickRedirect changeQuickRedirect;
  final CategoryTabHost host;

  TabRefreshTask(CategoryTabHost host) {
    this.host = host;
  }

  @Override
  public void run() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9534, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9534,
          new Class[0], Void.TYPE);
    } else {
      this.host.refresh();
    }
  }
}
