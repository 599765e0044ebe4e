/*
 * RecyclerView scroll listener that leaves state changes to the default handling and, on each
 * scroll callback, asks the fragment's host activity to refresh.
 */
package com.ss.android.smallgame.main.view;

import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect redirect;
    /**
     * hostActivity is read on every scroll, so setting or clearing it later takes effect at once.
     */
    final GameInviteFragment fragment;

    ScrollListener(GameInviteFragment gameInviteFragment) {
        this.fragment = gameInviteFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, redirect, false, 21055, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, redirect, false, 21055, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
        } else {
            // A scroll state change adds nothing beyond the superclass behaviour.
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, redirect, false, 21056, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, redirect, false, 21056, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            // The return skips the default body, so a patch replaces the whole method.
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        // A null hostActivity skips the refresh instead of throwing NullPointerException;
        // otherwise refresh runs on every callback, whatever the size of dx and dy.
        if (this.fragment.hostActivity != null) {
            this.fragment.hostActivity.refresh();
        }
    }
}
