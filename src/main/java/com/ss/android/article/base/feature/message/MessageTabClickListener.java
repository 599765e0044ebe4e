package com.ss.android.article.base.feature.message;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Switches the pager to the tab whose index is stored in the clicked view's tag.
 */
public class MessageTabClickListener implements View.OnClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    final MessageTabActvity activity;

    MessageTabClickListener(MessageTabActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10088, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10088, new Class[]{View.class}, Void.TYPE);
            return;
        }
        int tabIndex = -1;
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            tabIndex = (Integer) tag;
        }
        // -1 marks a missing tag. Clicking the current tab does nothing, so the page listener does
        // not fire again.
        if (tabIndex != -1 && tabIndex != activity.viewPager.getCurrentItem()) {
            activity.viewPager.setCurrentItem(tabIndex, true);
        }
    }
}
