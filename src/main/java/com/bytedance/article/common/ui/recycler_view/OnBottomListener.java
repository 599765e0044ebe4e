/*
 * Watches a RecyclerView that uses a LinearLayoutManager and records the last visible adapter
 * position after each scroll. When scrolling comes to rest at the final item, it marks the last
 * item visible and calls onBottom. onScrolled must run at least once before a bottom can be
 * reported, because the stored position starts at a sentinel that no real index can equal.
 */
package com.bytedance.article.common.ui.recycler_view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The scroll listener called when the bottom visibly reached for RecyclerView
 */
public abstract class OnBottomListener  extends RecyclerView.OnScrollListener implements AppLifecycleMonitor {
    public static ChangeQuickRedirect changeQuickRedirect; // 此处用的美团robust热更新插桩
    /**
     * itemCount - 1 is at least -1, so -1000 never matches and no bottom is reported before the
     * first onScrolled.
     */
    private int lastVisibleItemPosition = -1000;
    private boolean isLastItemVisible = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 561, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 561, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // 0 is the idle scroll state
        if (newState == 0) {
            LinearLayoutManager layoutManager
                    = (LinearLayoutManager) recyclerView.getLayoutManager();
            int count = layoutManager.getChildCount();
            if (count > 0) {
                int itemCount = layoutManager.getItemCount();
                // Example: with 20 items and last visible position 19, 20 - 1 == 19 and onBottom
                // fires; with last visible 17 nothing happens.
                if (itemCount - 1 == lastVisibleItemPosition) {
                    isLastItemVisible = true;
                    onBottom();
                    return;
                }
            }
        }
        // Any other state, such as dragging or settling, clears the flag.
        isLastItemVisible = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 562, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 562, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("recyclerView is null or is not linearLayout manager");
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        super.onScrolled(recyclerView, dx, dy);
    }

    public boolean isLastItemVisible() {
        return isLastItemVisible;
    }

    /**
     * Called when the list comes to rest with its last item visible.
     */
    public abstract void onBottom();
}
