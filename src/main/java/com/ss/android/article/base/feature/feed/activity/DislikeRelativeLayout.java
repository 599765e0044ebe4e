/*
 * Layout that reads every touch before its children. Touches inside anchorView pass through, and
 * any other touch calls the DislikeCallback and is taken by the layout. The hit test converts the
 * touch point into the anchor's own coordinates by comparing the screen positions of both views.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DislikeRelativeLayout extends RelativeLayout {

    public static ChangeQuickRedirect redirectTarget;
    /**
     * Reused buffers for screen positions and the anchor bounds, so no objects are allocated per
     * touch event.
     */
    int[] parentLocation = new int[2];
    int[] anchorLocation = new int[2];
    Rect anchorRect = new Rect();
    View anchorView;
    DislikeCallback callback;

    public DislikeRelativeLayout(Context context) {
        super(context);
    }

    public DislikeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DislikeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DislikeCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, redirectTarget, false, 9883, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, redirectTarget, false, 9883, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        boolean result = false;
        // A null anchorView counts as outside, so then every touch fires onDislike.
        if (anchorRect != null && isTouchInside(x, y, this.anchorView)) {
            result = false;
        } else {
            if (callback != null) {
                callback.onDislike();
            }
            // Returning true from onInterceptTouchEvent takes the gesture away from the child
            // views.
            result = true;
        }
        return result;
    }

    private boolean isTouchInside(int x, int y, View v) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y), v}, this, redirectTarget, false, 9884, new Class[]{Integer.TYPE, Integer.TYPE, View.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y), v}, this, redirectTarget, false, 9884, new Class[]{Integer.TYPE, Integer.TYPE, View.class}, Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        if (v != null) {
            getLocationOnScreen(this.parentLocation);
            v.getLocationOnScreen(this.anchorLocation);
            // Shifts the touch from this layout's coordinates to the anchor's. With the layout at
            // screen (0, 100), the anchor at (20, 300) and a touch at (30, 250), the point becomes
            // (10, 50), which is inside a 100 by 80 anchor.
            int vX = x - (this.anchorLocation[0] - this.parentLocation[0]);
            int vY = y - (this.anchorLocation[1] - this.parentLocation[1]);
            this.anchorRect.set(0, 0, v.getWidth(), v.getHeight());
            result = this.anchorRect.contains(vX, vY);
        }
        return result;
    }

    public interface DislikeCallback {

        void onDislike();
    }
}
