/*
 * Handles drags of the chooser's draggable layout. While dragging, the black backdrop tracks how
 * far the bottom view has moved. A dismiss drag starts the slide-out, tells the local fragment,
 * and finishes the activity 300 ms later.
 */
package com.ss.android.mediachooser;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.DragableRelativeLayout;

public class ChooserDragListener implements DragableRelativeLayout.DragListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooserActivity activity;

    ChooserDragListener(MediaChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragCancel() {
    }

    @Override
    public void onDragDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17837, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17837, new Class[0], Void.TYPE);
            return;
        }
        // The delayed finish leaves time for the slide started here to play before
        // finishWithoutAnimation runs.
        this.activity.animateSlide(false, true);
        this.activity.localFragment.onFlickClose();
        this.activity.dragLayout.postDelayed(new DragDismissRunnable(this), 300);
    }

    @Override
    public void onDrag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17838, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17838, new Class[0], Void.TYPE);
            return;
        }
        // Alpha is (1 - top/height) * 127.5, truncated. Top 0 gives 127, and top equal to the
        // height gives 0. For example, top 300 of height 600 gives 63.
        this.activity.contentView.setBackgroundColor(Color.argb((int) (255.0f * ((1.0f - ((float) (this.activity.bottomView.getTop() * 1.0 / this.activity.bottomView.getHeight()))) * 0.5f)), 0, 0, 0));
    }
}
