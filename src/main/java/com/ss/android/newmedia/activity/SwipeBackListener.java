/*
 * Swipe listener that maps one swipe direction to the activity's back action. With useSwipe true,
 * useSwipeRight true makes a right swipe go back, and false makes a left swipe go back, so at most
 * one direction acts. With useSwipe false, neither direction does anything.
 */
package com.ss.android.newmedia.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.ui.view.SwipeOverlayFrameLayout;

public class SwipeBackListener implements SwipeOverlayFrameLayout.OnSwipeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final BaseActivity activity;

    SwipeBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSwipeRight() {
        // A patch result is unboxed as Boolean and returned in place of the body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18819, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18819, new Class[0], Boolean.TYPE);
        }
        // Returning true reports the swipe as handled. Returning false reports it as unhandled.
        if (activity.useSwipe() && activity.useSwipeRight()) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public boolean onSwipeLeft() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18820, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18820, new Class[0], Boolean.TYPE);
        }
        // Example: with useSwipe true and useSwipeRight false, onSwipeLeft calls onBackPressed and
        // returns true, while onSwipeRight returns false.
        if (activity.useSwipe() && !activity.useSwipeRight()) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
