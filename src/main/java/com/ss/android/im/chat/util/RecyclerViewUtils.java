/*
 * Static helpers that move or inspect a chat RecyclerView's scroll position. The two post methods
 * defer their work with ViewCompat.postOnAnimation, so the adapter count and the layout manager's
 * visible range are read when the Runnable runs on a later animation frame, not at call time.
 * isBottomVisible and scrollToCurrentLocation act at once and need a LinearLayoutManager. Every
 * public method, and each posted Runnable, first asks PatchProxy.isSupport for a redirect and, if
 * one is supported, hands its arguments to PatchProxy.accessDispatch and skips its own body.
 */
package com.ss.android.im.chat.util;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.view.CustomLinearLayoutManager;

public class RecyclerViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将列表滚到底部
     */
    public static void postScrollToBottom(RecyclerView view, final boolean smooth) {
        // The smooth flag goes into the redirect argument array boxed as a Byte of 1 or 0, and the
        // method returns right after a dispatch.
        if (PatchProxy.isSupport(new Object[]{view, new Byte(smooth ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17136, new Class[]{RecyclerView.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(smooth ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17136, new Class[]{RecyclerView.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (view == null) return;
        final RecyclerView recyclerView = view;
        ViewCompat.postOnAnimation(view, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17140, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17140, new Class[0], Void.TYPE);
                    return;
                }
                // The adapter is checked only when the Runnable runs, so items added just before
                // the call are counted; with no adapter or zero items nothing scrolls, and 12
                // items scroll to index 11.
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                    int position = recyclerView.getAdapter().getItemCount() - 1;
                    if (smooth) {
                        recyclerView.smoothScrollToPosition(position);
                    } else {
                        recyclerView.scrollToPosition(position);
                    }
                }
            }
        });
    }

    /**
     * Scrolls after the next animation frame; with a CustomLinearLayoutManager it moves only when
     * the target is not completely visible, and with any other layout manager offset is not used
     * and the scroll always happens.
     */
    public static void postScrollToPosition(RecyclerView view, final int position, final boolean smooth, final int offset) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(position), new Byte(smooth ? (byte) 1 : (byte) 0), new Integer(offset)}, null, changeQuickRedirect, true, 17137, new Class[]{RecyclerView.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(position), new Byte(smooth ? (byte) 1 : (byte) 0), new Integer(offset)}, null, changeQuickRedirect, true, 17137, new Class[]{RecyclerView.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (view == null) return;
        final RecyclerView recyclerView = view;
        ViewCompat.postOnAnimation(view, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17141, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17141, new Class[0], Void.TYPE);
                    return;
                }
                if (recyclerView.getLayoutManager() instanceof CustomLinearLayoutManager) {
                    CustomLinearLayoutManager linearLayoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstCompleteVisibleItemPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompleteVisibleItemPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // Targets already completely on screen are left alone: with items 11 to 19
                    // completely visible, position 15 does nothing and position 22 scrolls.
                    if (position < firstCompleteVisibleItemPos || position > lastCompleteVisibleItemPos) {
                        // Smooth scrolling is kept only for targets within four rows of the
                        // visible edges; farther targets, or smooth false, jump with the offset.
                        // With items 10 to 20 visible, position 24 animates and 25 jumps, while 6
                        // animates and 5 jumps.
                        if (!smooth || (position <= firstVisibleItemPosition - 5 || position >= lastVisibleItemPosition + 5)) {
                            linearLayoutManager.scrollToPositionWithOffset(position, offset);
                        } else {
                            linearLayoutManager.smoothScrollToPositionWithOffset(recyclerView, position, offset);
                        }
                    }
                } else {
                    if (smooth) {
                        recyclerView.smoothScrollToPosition(position);
                    } else {
                        recyclerView.scrollToPosition(position);
                    }
                }
            }
        });
    }

    /**
     * True only when the layout has children, the last visible position reaches adapterCount - 1
     * and the list is idle; with adapterCount 30 and item 29 shown this is true at rest and false
     * during a fling.
     */
    public static boolean isBottomVisible(RecyclerView view, int adapterCount) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(adapterCount)}, null, changeQuickRedirect, true, 17138, new Class[]{RecyclerView.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(adapterCount)}, null, changeQuickRedirect, true, 17138, new Class[]{RecyclerView.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (view == null || !(view.getLayoutManager() instanceof LinearLayoutManager)) return false;

        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        // findLastVisibleItemPosition also counts a partly shown item, so a last row cut off at
        // the bottom still passes the check.
        int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        int scrollState = view.getScrollState();
        boolean isBottomVisible = childCount > 0 && lastCompletelyVisibleItemPosition >= adapterCount - 1
                && scrollState == RecyclerView.SCROLL_STATE_IDLE;
        return isBottomVisible;
    }

    /**
     * Scrolls at once, without posting, to the position that is currently last visible; a null
     * view, a missing adapter or a layout manager that is not a LinearLayoutManager makes it do
     * nothing.
     */
    public static void scrollToCurrentLocation(RecyclerView view, boolean smooth) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(smooth ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17139, new Class[]{RecyclerView.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(smooth ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17139, new Class[]{RecyclerView.class, Boolean.TYPE}, Void.TYPE);
        } else if (view != null && view.getAdapter() != null && view.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            if (smooth) {
                view.smoothScrollToPosition(lastVisiblePosition);
            } else {
                view.scrollToPosition(lastVisiblePosition);
            }
        }
    }
}
