/*
 * Item decoration that puts the same horizontal gap on both sides of every RecyclerView item, so
 * two neighbours end up 2 × spacing apart.
 */
package com.ss.android.smallgame.mine;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only left and right are set, and the top and bottom offsets are left as RecyclerView
        // passed them.
        outRect.left = spacing;
        outRect.right = spacing;

    }
}
