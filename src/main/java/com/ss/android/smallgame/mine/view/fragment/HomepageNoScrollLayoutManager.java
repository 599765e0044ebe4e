/*
 * LinearLayoutManager for the user homepage that reports it cannot scroll in either direction. A
 * RecyclerView using it therefore lays out its items without scrolling them itself.
 */
package com.ss.android.smallgame.mine.view.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class HomepageNoScrollLayoutManager extends LinearLayoutManager {
    final UserHomepageFragment fragment;
    
    HomepageNoScrollLayoutManager(UserHomepageFragment userHomepageFragment, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.fragment = userHomepageFragment;
    }
    
    @Override
    public boolean canScrollHorizontally() {
        // Both directions return false whatever the orientation given to the constructor.
        return false;
    }
    
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
