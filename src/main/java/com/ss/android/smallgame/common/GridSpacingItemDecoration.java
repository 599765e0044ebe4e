/*
 * Adds horizontal spacing only on the outer sides of a grid: first-column cells get it on the left
 * and last-column cells on the right. Middle columns, and all top and bottom offsets, get nothing.
 * Optional flags exempt a leading item and the final item from any offset.
 */
package com.ss.android.smallgame.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect redirect;
    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean includeLast;

    public GridSpacingItemDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
        this.spacing = spacing;
    }

    public GridSpacingItemDecoration(int spacing, int spanCount, boolean includeEdge, boolean includeLast) {
        this(spacing, spanCount, includeEdge);
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, redirect, false, 20310, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, redirect, false, 20310, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int column;
        // includeEdge treats position 0 as a separate leading item, so position 1 counts as column
        // 0. With spanCount 3, position 4 gives (4 - 1) % 3 = 0, the first column.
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

        // With includeLast, the final adapter item also gets zero offsets, whatever its column.
        if ((includeEdge && position == 0) || (includeLast && position == parent.getAdapter().getItemCount() - 1)) {

        } else {
            if (column == 0) {
                outRect.left = spacing;
            } else if (column == spanCount - 1) {
                outRect.right = spacing;
            }
        }
    }
}
