/*
 * Selects a tab when it is clicked: it updates the SimpleSlidingTab's selection, bar and label
 * colors at once, then smoothly scrolls the ViewPager to the matching page.
 */
package com.ss.android.widget.tab;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirectProxy;
    final ViewPager pager;
    final int position;
    final SimpleSlidingTab tab;

    TabClickListener(SimpleSlidingTab tab, int position, ViewPager pager) {
        this.tab = tab;
        this.position = position;
        this.pager = pager;
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, redirectProxy, false, 22991, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, redirectProxy, false, 22991, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.tab.selectedIndex = this.position;
        this.tab.updateIndicatorPosition();
        this.tab.highlightTab(this.position);
        // If the page changes, the pager also reports it to TabPageChangeListener, which repeats
        // the same update with the same index.
        this.pager.setCurrentItem(this.position, true);
    }
}
