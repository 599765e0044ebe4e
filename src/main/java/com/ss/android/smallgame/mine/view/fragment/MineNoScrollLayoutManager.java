/*
 * LinearLayoutManager for MineFragment that turns off scrolling in both directions, like the
 * homepage one. Its RecyclerView lays out items without scrolling them itself.
 */
package com.ss.android.smallgame.mine.view.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class MineNoScrollLayoutManager extends LinearLayoutManager {
    final MineFragment fragment;
    
    MineNoScrollLayoutManager(MineFragment mineFragment, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.fragment = mineFragment;
    }
    
    @Override
    public boolean canScrollHorizontally() {
        // Returns false for both directions whatever the orientation.
        return false;
    }
    
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
