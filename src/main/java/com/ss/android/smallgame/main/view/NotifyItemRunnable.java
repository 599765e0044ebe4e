/*
 * Deferred task that GameScrollListener posts to the RecyclerView. When it runs, it marks one
 * game-list item as changed through the listener's notifyItemAt, using the position captured when
 * the non-playing random-game row was found.
 */
package com.ss.android.smallgame.main.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotifyItemRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameScrollListener scrollListener;
    private final int position;

    NotifyItemRunnable(GameScrollListener scrollListener, int position) {
        this.scrollListener = scrollListener;
        this.position = position;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21097, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21097, new Class[0], void.class);
        } else {
            // The position was fixed when the task was created, and the task does no check of its
            // own before notifying.
            scrollListener.notifyItemAt(position);
        }
    }
}
