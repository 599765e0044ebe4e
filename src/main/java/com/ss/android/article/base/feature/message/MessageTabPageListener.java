package com.ss.android.article.base.feature.message;

import android.support.v4.view.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles tab changes: swipe is enabled only on the first tab, the digg and notification tabs log
 * a display event, then the shown tab's badge is cleared.
 */
public class MessageTabPageListener implements ViewPager.OnPageChangeListener{

    public static ChangeQuickRedirect changeQuickRedirect;
    final MessageTabActvity activity;

    MessageTabPageListener(MessageTabActvity activity) {
        this.activity = activity;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10089, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10089, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        activity.mSwipeOverlay.setSwipeEnabled(position == 0);
        if(position == 1){
            // Read before the reset below, so the label reflects whether a badge was showing on
            // arrival.
            String eventLabel = activity.tabIndicators[1].tipNumber > 0 ? "display_digg_with_badge" : "display_digg_without_badge";
            activity.trackEvent(eventLabel);
        }
        else if(position == 2) {
            String eventLabel = activity.tabIndicators[2].tipNumber > 0 ? "display_notification_with_badge" : "display_notification_without_badge";
            activity.trackEvent(eventLabel);
        }
        // Every selected tab loses its badge, including the reply tab, which logs no event.
        activity.tabIndicators[position].setTipNumber(0);
    }

    @Override public void onPageScrollStateChanged(int state) {
    }
}
