/*
 * Handles taps on a category tab strip's tab views: it reads the position from the view's
 * TabViewTag, then tells the strip's tabListener that the current page was tapped again or that
 * another tab was chosen. A Robust patch registered on changeQuickRedirect can replace the
 * handler.
 */
package com.ss.android.article.base.feature.category.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Category tab click listener
 */
public class TabClickListener implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  final CategoryTabStrip tabStrip;

  TabClickListener(CategoryTabStrip tabStrip) {
    this.tabStrip = tabStrip;
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 9496,
        new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 9496,
          new Class[]{View.class}, Void.TYPE);
    } else {
      int index = ((CategoryTabStrip.TabViewTag) view.getTag()).position;
      // A reselect needs both a listener and a match with the pager's current page. With no
      // listener, even a tap on the current tab takes the else branch, which then only sets
      // userSelected.
      if (this.tabStrip.tabListener != null
          && this.tabStrip.viewPager.getCurrentItem() == index) {
        this.tabStrip.tabListener.onTabReselected(index);
      } else {
        this.tabStrip.userSelected = true;
        if (this.tabStrip.tabListener != null) {
          this.tabStrip.tabListener.onTabSelected(index);
        }
      }
    }
  }
}
