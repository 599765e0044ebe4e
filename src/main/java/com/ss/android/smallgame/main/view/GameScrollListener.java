/*
 * Scroll listener for the game center list. It pauses image loading while the list moves, and on
 * every scroll step it reports the visible games and refreshes the host activity. When the
 * random-game row is on screen and not playing, it schedules a redraw of that row through
 * NotifyItemRunnable, which calls back into notifyItemAt.
 */
package com.ss.android.smallgame.main.view;

import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.main.viewholder.RandomGameViewHolder;
import com.squareup.picasso.Picasso;

public class GameScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameCenterFragment fragment;

    GameScrollListener(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 21095,
                new Class[]{RecyclerView.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 21095,
                    new Class[]{RecyclerView.class, int.class}, void.class);
            return;
        }
        // Image loads tagged with the fragment's context are paused while the list is dragging or
        // settling, and resumed only once it is idle again.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Picasso.with(fragment.getContext()).resumeTag(fragment.getContext());
        } else {
            Picasso.with(fragment.getContext()).pauseTag(fragment.getContext());
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 21096,
                new Class[]{RecyclerView.class, int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 21096,
                    new Class[]{RecyclerView.class, int.class, int.class}, void.class);
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        // Every scroll step reports the game rows now on screen, stamped with this time, and
        // refreshes the activity only if the fragment still holds one.
        long curScrollTime = System.currentTimeMillis();
        fragment.reportVisibleGameShows(curScrollTime);
        if (fragment.activity != null) {
            fragment.activity.refresh();
        }

        // The random row's index in the game list adapter is mapped to the outer header adapter's
        // position, because the RecyclerView looks rows up by that outer position.
        final int pos = fragment.gameListAdapter.findRandomPosition();
        int headPos = fragment.headerAdapter.toAdapterPosition(pos);
        // A negative or too-large mapped position means the row is not in the header adapter, so
        // nothing is redrawn.
        if (headPos >= 0 && headPos < fragment.headerAdapter.getItemCount()) {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(headPos);
            // The holder is null when the row is off screen, so the redraw happens only for a
            // visible, non-playing RandomGameViewHolder while the fragment is resumed.
            if (vh != null && vh instanceof RandomGameViewHolder && fragment.resumed) {
                if (!((RandomGameViewHolder) vh).playing) {
                    // The change notice is posted rather than sent at once, because RecyclerView
                    // rejects adapter notifications made inside a scroll callback.
                    recyclerView.post(new NotifyItemRunnable(this, pos));
                }
            }
        }
    }

    /**
     * pos here is the game list adapter's own index, not the header-adapter position, so the
     * notification goes to gameListAdapter.
     */
    final void notifyItemAt(final int pos) {
        fragment.gameListAdapter.notifyItemChanged(pos);
    }
}
