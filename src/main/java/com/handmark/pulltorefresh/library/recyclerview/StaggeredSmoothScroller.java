/*
 * Smooth scroller for ExtendStaggeredGridLayoutManager that picks its direction from the first
 * laid-out child and snaps with SNAP_TO_ANY.
 */
package com.handmark.pulltorefresh.library.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.view.View;

public class StaggeredSmoothScroller extends LinearSmoothScroller{
    final ExtendStaggeredGridLayoutManager layoutManager;

    StaggeredSmoothScroller(ExtendStaggeredGridLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Targets before the first child's adapter position scroll up (-1), as does any target
        // when nothing is laid out; all other targets scroll down.
        final int direction = (this.getChildCount() == 0) ? -1
                : (targetPosition < layoutManager.getPosition(layoutManager.getChildAt(0)) ? -1 : 1);
        return direction == 0 ? null : new PointF(0.0f, (float)direction);
    }

    // Ignores the requested snap preference.
    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference)
    {
        return super.calculateDyToMakeVisible(view,SNAP_TO_ANY);
    }
}
