/*
 * Gives the staggered grid layout manager the same reporting of unconsumed scroll distance as
 * ExtendLinearLayoutManager, and runs smooth scrolls through StaggeredSmoothScroller. Each scroll
 * override forwards the amount the base class did not move, when nonzero, to every
 * ScrollDeltaListener in the list. Predictive item animations are turned off.
 */
package com.handmark.pulltorefresh.library.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.bytedance.common.utility.collection.CollectionUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendStaggeredGridLayoutManager extends StaggeredGridLayoutManager
{
    /**
     * Listeners for unconsumed scroll distance, walked by both scroll overrides.
     */
    private CopyOnWriteArrayList<ScrollDeltaListener> scrollDeltaListeners;

    public ExtendStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                            int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ExtendStaggeredGridLayoutManager(int spanCount, int orientation)
    {
        super(spanCount, orientation);
    }

    @Override
    public boolean supportsPredictiveItemAnimations()
    {
        return false;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        int scrolledY = super.scrollVerticallyBy(dy, recycler, state);
        if (!CollectionUtils.isEmpty(scrollDeltaListeners))
        {
            // Unconsumed remainder: a request of -40 with -25 scrolled reports -15, and a fully
            // consumed scroll reports nothing.
            int deltaY = dy - scrolledY;
            if (deltaY != 0)
            {
                for (ScrollDeltaListener listener : scrollDeltaListeners)
                {
                    listener.onVerticalScrolled(deltaY);
                }
            }
        }
        return scrolledY;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        int scrolledX = super.scrollHorizontallyBy(dx, recycler, state);
        if (!CollectionUtils.isEmpty(scrollDeltaListeners))
        {
            int deltaX = dx - scrolledX;
            if (deltaX != 0)
            {
                for (ScrollDeltaListener listener : scrollDeltaListeners)
                {
                    listener.onHorizontalScrolled(deltaX);
                }
            }
        }
        return scrolledX;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position)
    {
        // Unlike ExtendLinearLayoutManager, this does not clamp the position and notifies no
        // SmoothScrollListener. The scroller is given this manager so it can look up the first
        // child's position.
        LinearSmoothScroller linearSmoothScroller = new StaggeredSmoothScroller(this,
                recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
