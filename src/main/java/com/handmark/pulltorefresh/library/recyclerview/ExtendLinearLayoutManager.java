/*
 * Extends the linear layout manager in two ways. After each scroll it reports the part of the
 * requested distance that was not consumed to any ScrollDeltaListeners. Smooth scrolls run through
 * an inner scroller whose speed depends on how far away the target is, and which can notify a
 * SmoothScrollListener when it starts and stops. A listener stored with setSmoothScrollListener
 * serves only the next smoothScrollToPosition call.
 */
package com.handmark.pulltorefresh.library.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.common.utility.collection.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendLinearLayoutManager extends LinearLayoutManager
{
    /**
     * Receivers of unconsumed scroll distance, iterated by both scroll overrides.
     */
    private CopyOnWriteArrayList<ScrollDeltaListener> scrollDeltaListeners;
    /**
     * When true, onRequestChildFocus reports the request as handled, which suppresses
     * RecyclerView's default scroll toward the focused child.
     */
    private boolean allowChildFocus;
    /**
     * Held weakly so a pending listener does not keep its owner reachable; read and then cleared
     * by smoothScrollToPosition.
     */
    private WeakReference<SmoothScrollListener> smoothScrollListenerRef;

    public ExtendLinearLayoutManager(Context context)
    {
        super(context);
    }

    public ExtendLinearLayoutManager(Context context, int orientation,
                                     boolean reverseLayout)
    {
        super(context, orientation, reverseLayout);
    }

    public ExtendLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations()
    {
        return false;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
    {
        // Uses the pending listener once: it is handed to this scroll and then cleared, so a later
        // call without a new setSmoothScrollListener gets no callbacks.
        smoothScrollToPositionWithListener(recyclerView, state, position, smoothScrollListenerRef != null ? smoothScrollListenerRef.get() : null);
        setSmoothScrollListener(null);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        int scrolledY = super.scrollVerticallyBy(dy, recycler, state);
        if (!CollectionUtils.isEmpty(scrollDeltaListeners))
        {
            // Reports the remainder the base class could not scroll, e.g. dy 50 with 30 consumed
            // gives 20.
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

    public void setSmoothScrollListener(SmoothScrollListener listener)
    {
        if (smoothScrollListenerRef != null)
        {
            smoothScrollListenerRef.clear();
        }
        if (listener != null)
        {
            smoothScrollListenerRef = new WeakReference<>(listener);
        }
    }

    public void smoothScrollToPositionWithListener(RecyclerView recyclerView, RecyclerView.State state, int position,
                                                   SmoothScrollListener listener)
    {
        // Clamps into 0..itemCount-1: with 10 items, 15 becomes 9 and -3 becomes 0; with no items
        // the result is 0.
        position =  Math.max(Math.min(position, getItemCount() - 1), 0);
        startSmoothScroll(new CallbackSmoothScroller(recyclerView.getContext(), position, listener));
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused)
    {
        return allowChildFocus || super.onRequestChildFocus(parent, state, child, focused);
    }

    private class CallbackSmoothScroller extends LinearSmoothScroller
    {
        /**
         * Milliseconds per pixel, fixed after the target is set so that calculateSpeedPerPixel
         * measures from the real target.
         */
        private final float speedPerPixel;
        private SmoothScrollListener listener;

        public CallbackSmoothScroller(Context context, int targetPosition, SmoothScrollListener listener)
        {
            super(context);
            setTargetPosition(targetPosition);
            this.speedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
            this.listener = listener;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
        {
            // Ten, minus one for every 12 items between the target and the first visible item,
            // floored at one, divided by density. At 480 dpi a target 60 items away gives 5/480 ms
            // per pixel, and a target 108 or more items away gives the fastest rate, 1/480.
            return Math.max(10.0f - Math.abs(getTargetPosition() - findFirstVisibleItemPosition()) / 12.0f, 1.0f) / displayMetrics.densityDpi;
        }

        @Override
        protected int calculateTimeForScrolling(int dx)
        {
            // Rounds up, so any nonzero distance takes at least 1 ms; e.g. 1000 px at 5/480 ms per
            // pixel gives 10.4, so 11.
            return (int) Math.ceil(Math.abs(dx) * this.speedPerPixel);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition)
        {
            return ExtendLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected void onStart()
        {
            if (listener != null)
            {
                listener.onSmoothScrollStart();
            }
            super.onStart();
        }

        @Override
        protected void onStop()
        {
            super.onStop();
            if (listener != null)
            {
                listener.onSmoothScrollStop();
                // Dropped after the stop callback so a repeated stop cannot notify twice.
                listener = null;
            }
        }
    }
}
