/*
 * One-shot layout callback for the category tab strip. On the first global layout it unregisters
 * itself, copies the pager's current page into selectedIndex and scrolls the strip to that tab
 * with offset 0. This applies the starting position only after the strip has been laid out.
 */
package com.ss.android.article.base.feature.category.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Global layout listener that removes itself after the first layout and scrolls to the current tab.
 */
public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  final CategoryTabStrip tabStrip;

  TabStripLayoutListener(CategoryTabStrip tabStrip) {
    this.tabStrip = tabStrip;
  }

  @Override
  @SuppressLint({"NewApi"})
  public void onGlobalLayout() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9494, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9494,
          new Class[0], Void.TYPE);
    } else {
      // Before API 16 only the older removeGlobalOnLayoutListener name exists. Removing the
      // listener here keeps later layouts from scrolling the strip back to the pager's page.
      if (Build.VERSION.SDK_INT < 16) {
        this.tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      } else {
        this.tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }

      this.tabStrip.selectedIndex = this.tabStrip.viewPager.getCurrentItem();

      this.tabStrip.scrollToTab(this.tabStrip.selectedIndex, 0);
    }
  }
}
