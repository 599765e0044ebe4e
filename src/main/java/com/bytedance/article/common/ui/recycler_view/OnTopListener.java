/*
 * Detects when a RecyclerView stops scrolling with its first adapter item visible, and then calls
 * onTop through onTopAction. The constructor classifies the layout manager once as linear, grid or
 * staggered grid. onScrolled uses that type to record the smallest first-visible position, and
 * onScrollStateChanged compares it with 0 when scrolling goes idle. The manager must be set before
 * the listener is built and must keep its type, because later casts follow the stored type.
 */
package com.bytedance.article.common.ui.recycler_view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Scroll listener that calls onTop when the RecyclerView comes to rest
 * with its first item visible.
 **/
public abstract class OnTopListener extends RecyclerView.OnScrollListener implements OnTopCallback {
    public static ChangeQuickRedirect changeQuickRedirect; // 此处用的美团robust热更新插桩
    private static final String TAG = "OnTopListener";

    private static final int LAYOUT_MANAGER_TYPE_LINEAR = 1;
    private static final int LAYOUT_MANAGER_TYPE_GRID = 2;
    private static final int LAYOUT_MANAGER_TYPE_STAGGERED_GRID = 3;
    /**
     * Holds one of the three type constants after construction; 0 means not yet classified.
     */
    protected int layoutManagerType = 0;
    /**
     * Defaults to 0 before any onScrolled, so an idle event with children on screen already counts
     * as being at the top.
     */
    private int firstVisibleItemPosition;
    // 0 is the idle scroll state
    private int currentScrollState = 0;
    /**
     * One slot per span, allocated on the first staggered scroll and reused after that.
     */
    private int[] firstPositions;

    // hidden
    private OnTopListener() {
    }

    public OnTopListener(RecyclerView recyclerView) {

        // The manager must already be set on the RecyclerView, or the type check below finds null
        // and throws.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The field starts at 0, so this classification always runs once, during construction.
        if (layoutManagerType == 0) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE_LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE_GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE_STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 563, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 563, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onScrolled(recyclerView, dx, dy);


        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Each case casts to the manager class recorded at construction; a different manager set
        // later would throw ClassCastException.
        switch (layoutManagerType) {
            case LAYOUT_MANAGER_TYPE_LINEAR:
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                        .findFirstVisibleItemPosition();
                break;
            case LAYOUT_MANAGER_TYPE_GRID:
                firstVisibleItemPosition = ((GridLayoutManager) layoutManager)
                        .findFirstVisibleItemPosition();
                break;
            case LAYOUT_MANAGER_TYPE_STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager
                        = (StaggeredGridLayoutManager) layoutManager;
                if (firstPositions == null) {
                    // Sized once from the manager; later scrolls reuse the same array even if that
                    // value changes.
                    firstPositions = new int[staggeredGridLayoutManager.c()];
                }
                staggeredGridLayoutManager.a(firstPositions);
                // The top across all spans is the smallest value. Example: {3, 0, 1} gives 0.
                firstVisibleItemPosition = findMin(firstPositions);
                break;
            default:
                break;
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 564, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 564, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Zero children means nothing is laid out, and then onTop is never triggered.
        int count = layoutManager.getChildCount();

        this.currentScrollState = newState;


        // All three conditions must hold. Example: idle state 0 with 5 children and first visible
        // 0 fires; the same state with first visible 2 does not.
        if (count > 0 && currentScrollState == 0
                && firstVisibleItemPosition == 0) {
            onTopAction();
        }
    }

    /**
     * Called when the list is idle with its first item visible; forwards to onTop.
     *
     * @see #onTop()
     */
    public void onTopAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 565, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 565, new Class[0], Void.TYPE);
            return;
        }
        // Subclasses can override onTopAction to act before or instead of onTop.
        onTop();
    }

    private int findMin(int[] firstPositions) {
        // Reads index 0 first, so an empty array throws ArrayIndexOutOfBoundsException.
        int min = firstPositions[0];
        for (int value : firstPositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }
}
