/*
 * Runnable that asks its CategoryTabHost to select the TabItem captured at construction, so a
 * selection can be queued and applied later. A Robust patch registered on changeQuickRedirect can
 * replace the body.
 */
package com.ss.android.article.base.feature.category.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Select category tab task
 */
public class TabSelectTask implements Runnable {

  public static ChangeQuickRedirect changeQuickRedirect;
  final CategoryTabHost host;
  final CategoryTabHost.TabItem tab;

  TabSelectTask(CategoryTabHost host, CategoryTabHost.TabItem tab) {
    this.host = host;
    this.tab = tab;
  }

  @Override
  public void run() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9533, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9533,
          new Class[0], Void.TYPE);
    } else {
      this.host.selectTab(this.tab);
    }
  }
}
