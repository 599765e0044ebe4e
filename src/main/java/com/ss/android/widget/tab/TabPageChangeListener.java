/*
 * Keeps the SimpleSlidingTab in step with the ViewPager. Only a page selection moves the bar and
 * recolors the labels; the scroll callbacks do nothing, so the bar slides after a page is selected
 * rather than following a drag.
 */
package com.ss.android.widget.tab;

import android.support.v4.view.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect redirectProxy;
    final SimpleSlidingTab tab;

    TabPageChangeListener(SimpleSlidingTab tab) {
        this.tab = tab;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, redirectProxy, false, 22992, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, redirectProxy, false, 22992, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // selectedIndex is set first because updateIndicatorPosition reads it rather than taking
        // the position as an argument.
        this.tab.selectedIndex = position;
        this.tab.updateIndicatorPosition();
        this.tab.highlightTab(this.tab.selectedIndex);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
