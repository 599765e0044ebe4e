/*
 * Adds two things to LinearLayoutManager: a smooth scroll that brings an adapter position to the
 * top of the RecyclerView and then shifts it by a pixel offset, and a layout pass that lets no
 * Exception escape. smoothScrollToPositionWithOffset builds a one-off LinearSmoothScroller. The
 * scroller takes its direction from this manager and snaps its vertical distance to the start edge
 * plus the offset, and startSmoothScroll then runs it. Every method here first asks
 * PatchProxy.isSupport whether to hand the call to PatchProxy.accessDispatch, and returns right
 * after that dispatch without running its own body.
 */
package com.ss.android.im.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Static hook passed to PatchProxy.isSupport and accessDispatch by this class's methods; the
     * anonymous scroller below declares its own separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A new scroller is created on each call, aimed at position and handed to startSmoothScroll,
     * which runs it on the RecyclerView this manager is attached to; recyclerView itself is used
     * only for its Context.
     */
    public void smoothScrollToPositionWithOffset(RecyclerView recyclerView, int position, int offset) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(position), new Integer(offset)}, this, changeQuickRedirect, false, 17551, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(position), new Integer(offset)}, this, changeQuickRedirect, false, 17551, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                if (PatchProxy.isSupport(new Object[]{new Integer(targetPosition)}, this, changeQuickRedirect, false, 17553, new Class[]{Integer.TYPE}, PointF.class)) {
                    return (PointF) PatchProxy.accessDispatch(new Object[]{new Integer(targetPosition)}, this, changeQuickRedirect, false, 17553, new Class[]{Integer.TYPE}, PointF.class);
                }
                // Asks the enclosing manager which way the target lies, so the scroll follows this
                // manager's orientation and reverse-layout setting.
                return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(snapPreference)}, this, changeQuickRedirect, false, 17554, new Class[]{View.class, Integer.TYPE}, Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{view, new Integer(snapPreference)}, this, changeQuickRedirect, false, 17554, new Class[]{View.class, Integer.TYPE}, Integer.TYPE)).intValue();
                } else if (getLayoutManager() == null || !getLayoutManager().canScrollVertically()) {
                    // Without a layout manager, or when it can't scroll vertically, the base class
                    // computes dy with the given snap preference and offset is not added.
                    return super.calculateDyToMakeVisible(view, snapPreference);
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The margin-inclusive top and bottom are fitted between top and bottom
                    // padding with snap -1, the start snap, so snapPreference is ignored. Example:
                    // decorated top 300, topMargin 0, paddingTop 0 gives 0 - 300 = -300; with
                    // offset 50 the result is -250, so the item stops 50 px below the top padding.
                    return calculateDtToFit(getLayoutManager().getDecoratedTop(view) - layoutParams.topMargin, getLayoutManager().getDecoratedBottom(view) + layoutParams.bottomMargin, getLayoutManager().getPaddingTop(), getLayoutManager().getHeight() - getLayoutManager().getPaddingBottom(), -1) + offset;
                }
            }

            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(snapPreference)}, this, changeQuickRedirect, false, 17555, new Class[]{View.class, Integer.TYPE}, Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{view, new Integer(snapPreference)}, this, changeQuickRedirect, false, 17555, new Class[]{View.class, Integer.TYPE}, Integer.TYPE)).intValue();
                } else if (getLayoutManager() == null || !getLayoutManager().canScrollVertically()) {
                    return super.calculateDxToMakeVisible(view, snapPreference);
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Horizontal distance uses the margin-inclusive left and right edges and the
                    // caller's snap preference, with no offset added.
                    return calculateDtToFit(getLayoutManager().getDecoratedLeft(view) - layoutParams.leftMargin, getLayoutManager().getDecoratedRight(view) + layoutParams.rightMargin, getLayoutManager().getPaddingLeft(), getLayoutManager().getWidth() - getLayoutManager().getPaddingRight(), snapPreference);
                }
            }
        };
        // The target position has to be set before startSmoothScroll, since starting the scroller
        // reads it.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{recycler, state}, this, changeQuickRedirect, false, 17552, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state}, this, changeQuickRedirect, false, 17552, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        // Any Exception from the base layout pass is caught and discarded, so this method always
        // returns normally.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }
}
