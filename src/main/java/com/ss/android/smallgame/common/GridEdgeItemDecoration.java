/*
 * Gives each grid cell left and right offsets so the two outer edges get edgeSpacing and inner
 * gaps come out near spacing. The total is split evenly (scaleSize per cell), so every cell loses
 * the same width. Top and bottom offsets are always zero.
 */
package com.ss.android.smallgame.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GridEdgeItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect redirect;
    private int spanCount;
    private float spacing;
    private float edgeSpacing;

    private boolean includeEdge;

    public GridEdgeItemDecoration(float spacing, float edgeSpacing, int spanCount, boolean includeEdge) {
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, redirect, false, 20313, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, redirect, false, 20313, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int column;
        // With includeEdge, position 0 gets no offsets and later positions shift by one, so
        // position 1 starts column 0.
        if (includeEdge) {
            column = (position - 1) % spanCount;
        }
        else {
            column = position % spanCount;
        }
        outRect.left = 0;
        outRect.top = 0;
        outRect.right = 0;
        outRect.bottom = 0;

        // availableWidth is all horizontal space taken by offsets in one row: spanCount - 1 inner
        // gaps plus two outer edges.
        float availableWidth = spacing * (spanCount - 1) + 2 * edgeSpacing;
        float scaleSize = availableWidth / spanCount;

        if ((includeEdge && position == 0)) {

        } else {
            // Example with spacing 10, edgeSpacing 16 and spanCount 3: availableWidth is 52 and
            // scaleSize is 17.33. The columns get left/right of 16/1, 8/9 and 1/16, giving outer
            // edges of 16 and inner gaps of 9 and 10 after int truncation.
            outRect.left = (int) (edgeSpacing + column * (scaleSize - edgeSpacing - edgeSpacing) / (spanCount - 1));
            outRect.right = (int) (scaleSize - outRect.left);
        }
    }
}
