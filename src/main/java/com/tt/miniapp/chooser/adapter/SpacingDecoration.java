/*
 * Adds even gaps between grid items in a RecyclerView: each item gets the spacing below it and to
 * its left, except items in the first column.
 */
package com.tt.miniapp.chooser.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int spanCount;

    public SpacingDecoration(int spanCount,int space)
    {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.bottom = space;

        // Positions that are multiples of spanCount start a row, so they lose the left gap; with
        // spanCount 3, positions 0, 3 and 6 get left 0.
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.left = 0;
        }
    }
}
