package com.ss.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame that watches for a clear horizontal swipe over its content (at least a quarter of its
 * width, mostly sideways) and tells its OnSwipeListener which way it went. The activity uses it
 * for swipe-to-go-back.
 */
public class SwipeOverlayFrameLayout extends FrameLayout {
    private OnSwipeListener onSwipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean swipeEnabled = true;

    public SwipeOverlayFrameLayout(Context context) {
        this(context, null);
    }

    public SwipeOverlayFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeOverlayFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    /** While off, swipes are not watched (the content gets every touch). */
    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (onSwipeListener == null || !swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
                    swiping = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onSwipeListener == null || !swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - downX;
                if (Math.abs(moveX) > touchSlop && Math.abs(moveX) > 2 * Math.abs(ev.getY() - downY)) {
                    swiping = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                boolean wasSwiping = swiping;
                swiping = false;
                if (wasSwiping && Math.abs(dx) >= getWidth() / 4f && Math.abs(dx) > 2 * Math.abs(dy)) {
                    return dx > 0 ? onSwipeListener.onSwipeRight() : onSwipeListener.onSwipeLeft();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface OnSwipeListener {
        boolean onSwipeRight();

        boolean onSwipeLeft();
    }
}
