/*
 * A RelativeLayout that lets a child marked draggable in its DragLayoutParams be dragged in one
 * configured direction, then either slid off that side or settled back. Directions are numbered 0
 * down, 1 up, 2 left and 3 right. onInterceptTouchEvent takes over a gesture once the finger
 * passes touch slop in that direction and no view under the down point can still scroll that way.
 * onTouchEvent then feeds the events to a ViewDragHelper whose DragCallback limits movement to the
 * direction and chooses dismiss or cancel on release. computeScroll drives the slide animation,
 * and DragListener is told of each stage.
 */
package com.ss.android.article.base.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;

public class DragableRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect quickRedirect;
    private android.support.v4.widget.ViewDragHelper dragHelper;
    /**
     * Read from the dragDirection attribute, defaulting to 0; every branch below compares against
     * the literals 0 to 3 with the same meaning as the mode fields.
     */
    private int dragDirection;
    private DragListener dragListener;
    /**
     * Fraction of the child's height or width it must travel before a release dismisses it.
     * Example: 0.3 with a 1000-pixel-tall child means a downward release dismisses once its top is
     * at 300 or more.
     */
    private float dragRange;
    /**
     * Layout-wide switch checked in tryCaptureView; while false, no child is captured even when
     * its params mark it draggable.
     */
    private boolean dragable = true;
    /**
     * downX and downY hold the down point in this layout's coordinates; they serve both the slop
     * test and the hit test, and are reset to 0 on up or cancel.
     */
    private float downX;
    private float downY;
    private int flingThreshold;
    private final int modeDown = 0;
    private final int modeLeft = 2;
    private final int modeRight = 3;
    private final int modeUp = 1;
    private float touchSlop;
    private ViewConfiguration viewConfig;

    /**
     * onDragStart fires when a captured child starts moving, onDrag on every event onTouchEvent
     * receives, and onDragDismiss or onDragCancel once per release.
     */
    public interface DragListener {
        void onDrag();

        void onDragCancel();

        void onDragDismiss();

        void onDragStart();
    }

    public DragableRelativeLayout(Context context) {
        this(context, null);
    }

    public DragableRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DragableRelativeLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initDragHelper(context, attributeSet);
    }

    @TargetApi(21)
    public DragableRelativeLayout(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(context, attributeSet, defStyle, defStyleRes);
        initDragHelper(context, attributeSet);
    }

    /**
     * Each constructor calls this, so the helper, slop, threshold and direction are ready before
     * any touch event arrives.
     */
    private void initDragHelper(Context context, AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, 11528, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, 11528, new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.viewConfig = ViewConfiguration.get(context);
        // Example: a maximum fling velocity of 8000 px/s gives a threshold of 1600 px/s; a faster
        // release in the drag direction dismisses whatever the distance.
        this.flingThreshold = this.viewConfig.getScaledMaximumFlingVelocity() / 5;
        this.touchSlop = (float) this.viewConfig.getScaledTouchSlop();
        this.dragHelper = android.support.v4.widget.ViewDragHelper.create(this, new DragCallback());
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppResourceIds.styleable.DragableRelativeLayout);
        this.dragDirection = obtainStyledAttributes.getInt(AppResourceIds.styleable.DragableRelativeLayout_dragDirection, 0);
        // The attribute array is recycled straight after the single read, as TypedArray instances
        // are pooled by the framework.
        obtainStyledAttributes.recycle();
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    /**
     * Takes the fraction stored in dragRange; nothing here limits it to 0..1.
     */
    public void setDragRange(float range) {
        this.dragRange = range;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 11529, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 11529, new Class[0], Void.TYPE);
        } else if (this.dragHelper.continueSettling(true)) {
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, quickRedirect, false, 11530, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, quickRedirect, false, 11530, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Any Throwable thrown during dispatch is printed and the event is reported as consumed,
        // so the exception does not travel further up the view tree.
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Throwable th) {
            th.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean shouldIntercept = false;
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, quickRedirect, false, 11531, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, quickRedirect, false, 11531, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        int action = android.support.v4.view.MotionEventCompat.getActionMasked(motionEvent);
        float y = motionEvent.getY();
        float x = motionEvent.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Asks the parents not to intercept from the down onward, so an enclosing scroller
                // cannot take the gesture before the slop test below; this is released on up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                this.downY = y;
                this.downX = x;
                // Passing the down to the helper lets it record where the pointer started, which
                // it needs before onTouchEvent feeds it moves.
                this.dragHelper.shouldInterceptTouchEvent(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each direction checks the distance from the down point against touchSlop with
                // its own sign. Example: slop 8, direction 0, down at y=100 and a move to y=110
                // gives 10 > 8, so interception is wanted; a move to y=95 is not.
                if (this.dragDirection != 0) {
                    if (this.dragDirection != 1) {
                        if (this.dragDirection != 2) {
                            if (this.dragDirection == 3 && x - this.downX > this.touchSlop) {
                                shouldIntercept = true;
                                break;
                            }
                        } else if (this.downX - x > this.touchSlop) {
                            shouldIntercept = true;
                            break;
                        }
                    } else if (this.downY - y > this.touchSlop) {
                        shouldIntercept = true;
                        break;
                    }
                } else if (y - this.downY > this.touchSlop) {
                    shouldIntercept = true;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                this.downY = 0.0f;
                this.downX = 0.0f;
                break;
            // A second finger also goes to the helper so it can track that pointer as well.
            case MotionEvent.ACTION_POINTER_DOWN:
                this.dragHelper.shouldInterceptTouchEvent(motionEvent);
                break;
        }
        // Interception also needs hitTestChildren to pass at the down point, so a scrollable
        // descendant that can still move in the drag direction keeps the gesture.
        if (!shouldIntercept || !hitTestChildren(this, (int) this.downX, (int) this.downY)) {
            return false;
        }
        return true;
    }

    // Returns false when the view under the point, or a child of it under the point,
    // can still scroll itself, so the drag is left to that view.
    private boolean hitTestChildren(View view, int x, int y) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(x), new Integer(y)}, this, quickRedirect, false, 11533, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(x), new Integer(y)}, this, quickRedirect, false, 11533, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Starts as true, so a null view or a point outside the view never blocks the drag.
        boolean result = true;
        if (view != null && isPointInView(view, (float) x, (float) y)) {
            // The direction picks the scroll test. Direction 0 (finger moving down) asks whether
            // content can still scroll toward its top, and 1 toward its bottom. Direction 2
            // (finger moving left) checks scrolling to the right, and 3 to the left.
            if (this.dragDirection == 0 ? ViewCompat.canScrollVertically(view, -1) : this.dragDirection == 1 ? ViewCompat.canScrollVertically(view, 1) : ViewCompat.canScrollHorizontally(view, this.dragDirection == 2 ? 1 : -1)) {
                result = false;
            } else if (view instanceof ViewGroup && !(view instanceof ScrollView) && !(view instanceof AbsListView)
                    && !(view instanceof RecyclerView) && !(view instanceof android.support.v4.view.ScrollingView)) {
                ViewGroup group = (ViewGroup) view;
                int childCount = group.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = group.getChildAt(index);
                    // Moves the point into the child's coordinates by adding the parent's scroll
                    // offset and subtracting the child's left and top. Example: x=50, scrollX=0
                    // and child left 20 give 30.
                    int childX = group.getScrollX() + x - child.getLeft();
                    int childY = group.getScrollY() + y - child.getTop();
                    // Results are ANDed, so a single blocking descendant under the point makes the
                    // whole test false; children the point misses return true.
                    result = result && hitTestChildren(child, childX, childY);
                }
            }
        }
        return result;
    }

    /**
     * Connects ViewDragHelper to this layout: it restricts capture to draggable children, pins the
     * unused axis, and on release slides the child off or back.
     */
    private class DragCallback extends android.support.v4.widget.ViewDragHelper.Callback {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onViewDragStateChanged(int state) {
            if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, quickRedirect, false, 11539, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, quickRedirect, false, 11539, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            super.onViewDragStateChanged(state);
            // State 1 is ViewDragHelper's dragging state, so onDragStart fires when a captured
            // child begins to follow the finger.
            if (state == 1 && DragableRelativeLayout.this.dragListener != null) {
                DragableRelativeLayout.this.dragListener.onDragStart();
            }
        }

        @Override
        public boolean tryCaptureView(View view, int index) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(index)}, this, quickRedirect, false, 11540, new Class[]{View.class, Integer.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(index)}, this, quickRedirect, false, 11540, new Class[]{View.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Capture needs both the child's own draggable flag and the layout-wide switch;
            // children whose params are not DragLayoutParams are never dragged.
            if ((layoutParams instanceof DragLayoutParams) && ((DragLayoutParams) layoutParams).draggable && DragableRelativeLayout.this.dragable) {
                return true;
            }
            return false;
        }

        @Override
        public int getViewVerticalDragRange(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 11541, new Class[]{View.class}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 11541, new Class[]{View.class}, Integer.TYPE)).intValue();
            } else if (DragableRelativeLayout.this.dragDirection == 2 || DragableRelativeLayout.this.dragDirection == 3) {
                return 0;
            } else {
                return view.getHeight();
            }
        }

        @Override
        public int getViewHorizontalDragRange(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 11542, new Class[]{View.class}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 11542, new Class[]{View.class}, Integer.TYPE)).intValue();
            } else if (DragableRelativeLayout.this.dragDirection == 1 || DragableRelativeLayout.this.dragDirection == 0) {
                return 0;
            } else {
                return view.getWidth();
            }
        }

        @Override
        public int clampViewPositionVertical(View view, int position, int offset) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(position), new Integer(offset)}, this, quickRedirect, false, 11543, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{view, new Integer(position), new Integer(offset)}, this, quickRedirect, false, 11543, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
            }
            // Clamps against an absolute top of 0, so the child is taken to rest at the layout's
            // top edge. Example: direction 0 with a proposed top of -40 returns 0, so the child
            // cannot go above its start. Direction 1 allows only tops at or above 0, and other
            // directions pin the top at 0.
            switch (DragableRelativeLayout.this.dragDirection) {
                case 0:
                    return position >= 0 ? position : 0;
                case 1:
                    return position > 0 ? 0 : position;
                default:
                    return 0;
            }
        }

        @Override
        public int clampViewPositionHorizontal(View view, int position, int offset) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(position), new Integer(offset)}, this, quickRedirect, false, 11544, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{view, new Integer(position), new Integer(offset)}, this, quickRedirect, false, 11544, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
            }
            // Mirrors the vertical clamp for left (left edge at or below 0) and right (at or above
            // 0); up and down keep the left edge at 0.
            switch (DragableRelativeLayout.this.dragDirection) {
                case 2:
                    return position > 0 ? 0 : position;
                case 3:
                    return position >= 0 ? position : 0;
                default:
                    return 0;
            }
        }

        @Override
        public void onViewReleased(View view, float xVelocity, float yVelocity) {
            if (PatchProxy.isSupport(new Object[]{view, new Float(xVelocity), new Float(yVelocity)}, this, quickRedirect, false, 11545, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Float(xVelocity), new Float(yVelocity)}, this, quickRedirect, false, 11545, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE);
                return;
            }
            super.onViewReleased(view, xVelocity, yVelocity);
            // Each case dismisses when the velocity toward the drag direction beats flingThreshold
            // or the offset reaches dragRange of the child's size. A dismiss slides the child
            // fully off that side; anything else slides it back to (0,0). Example for direction 0:
            // height 1000, dragRange 0.3, top 250 and yVelocity 500 against a threshold of 1600
            // satisfy neither test, so the child settles back and onDragCancel fires.
            switch (DragableRelativeLayout.this.dragDirection) {
                case 0:
                    if (yVelocity > ((float) DragableRelativeLayout.this.flingThreshold) || ((float) view.getTop()) >= ((float) view.getHeight()) * DragableRelativeLayout.this.dragRange) {
                        DragableRelativeLayout.this.dragHelper.smoothSlideViewTo(view, 0, view.getHeight());
                        if (DragableRelativeLayout.this.dragListener != null) {
                            DragableRelativeLayout.this.dragListener.onDragDismiss();
                            break;
                        }
                    } else {
                        DragableRelativeLayout.this.dragHelper.smoothSlideViewTo(view, 0, 0);
                        if (DragableRelativeLayout.this.dragListener != null) {
                            DragableRelativeLayout.this.dragListener.onDragCancel();
                            break;
                        }
                    }
                    break;
                case 1:
                    // Up and left negate the velocity and the offset, so a move toward negative
                    // coordinates is compared with the same positive threshold and fraction.
                    if (0.0f - yVelocity > ((float) DragableRelativeLayout.this.flingThreshold) || ((float) (0 - view.getTop())) >= ((float) view.getHeight()) * DragableRelativeLayout.this.dragRange) {
                        DragableRelativeLayout.this.dragHelper.smoothSlideViewTo(view, 0, 0 - view.getHeight());
                        if (DragableRelativeLayout.this.dragListener != null) {
                            DragableRelativeLayout.this.dragListener.onDragDismiss();
                            break;
                        }
                    } else {
                        DragableRelativeLayout.this.dragHelper.smoothSlideViewTo(view, 0, 0);
                        if (DragableRelativeLayout.this.dragListener != null) {
                            DragableRelativeLayout.this.dragListener.onDragCancel();
                            break;
                        }
                    }
                    break;
                case 2:
                    if (0.0f - xVelocity > ((float) DragableRelativeLayout.this.flingThreshold) || ((float) (0 - view.getLeft())) >= ((float) view.getWidth()) * DragableRelativeLayout.this.dragRange) {
                        DragableRelativeLayout.this.dragHelper.smoothSlideViewTo(view, 0 - view.getWidth(), 0);
                        if (DragableRelativeLayout.this.dragListener != null) {
                            DragableRelativeLayout.this.dragListener.onDragDismiss();
                            break;
                        }
                    } else {
                        DragableRelativeLayout.this.dragHelper.smoothSlideViewTo(view, 0, 0);
                        if (DragableRelativeLayout.this.dragListener != null) {
                            DragableRelativeLayout.this.dragListener.onDragCancel();
                            break;
                        }
                    }
                    break;
                case 3:
                    if (xVelocity > ((float) DragableRelativeLayout.this.flingThreshold) || ((float) view.getLeft()) >= ((float) view.getWidth()) * DragableRelativeLayout.this.dragRange) {
                        DragableRelativeLayout.this.dragHelper.smoothSlideViewTo(view, view.getWidth(), 0);
                        if (DragableRelativeLayout.this.dragListener != null) {
                            DragableRelativeLayout.this.dragListener.onDragDismiss();
                            break;
                        }
                    } else {
                        DragableRelativeLayout.this.dragHelper.smoothSlideViewTo(view, 0, 0);
                        if (DragableRelativeLayout.this.dragListener != null) {
                            DragableRelativeLayout.this.dragListener.onDragCancel();
                            break;
                        }
                    }
                    break;
            }
            // The listener has already been told before the slide runs; this invalidate starts the
            // computeScroll loop that animates it.
            DragableRelativeLayout.this.postInvalidate();
        }
    }

    private static boolean isPointInView(View view, float x, float y) {
        // x and y are in the view's own coordinates and are compared with its width and height
        // from right-left and bottom-top; the right and bottom edges count as outside.
        return PatchProxy.isSupport(new Object[]{view, new Float(x), new Float(y)}, null, quickRedirect, true, 11532, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{view, new Float(x), new Float(y)}, null, quickRedirect, true, 11532, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)).booleanValue() : x >= 0.0f && x < ((float) (view.getRight() - view.getLeft())) && y >= 0.0f && y < ((float) (view.getBottom() - view.getTop()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, quickRedirect, false, 11534, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, quickRedirect, false, 11534, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Gets the gesture after interception, or when no child took the down, and passes every
        // event to the helper, which captures and moves the child.
        this.dragHelper.processTouchEvent(motionEvent);
        if (this.dragListener == null) {
            return true;
        }
        // onDrag is called for every event here, including down and up, and the event is always
        // consumed.
        this.dragListener.onDrag();
        return true;
    }

    /**
     * Carries the per-child draggable flag, read from the layout attribute with a default of
     * false; the copy and size constructors leave it false.
     */
    public static class DragLayoutParams extends RelativeLayout.LayoutParams {
        public boolean draggable;

        public DragLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppResourceIds.styleable.DragableRelativeLayout);
            this.draggable = obtainStyledAttributes.getBoolean(AppResourceIds.styleable.DragableRelativeLayout_Layout_draggable, false);
            obtainStyledAttributes.recycle();
        }

        public DragLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }

        public DragLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 11535, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 11535, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        try {
            // Ends any slide still in progress as the layout leaves the window; anything thrown by
            // abort is swallowed.
            this.dragHelper.abort();
        } catch (Throwable th) {
        }
    }

    /**
     * Overloads View.setOnDragListener by parameter type and sets this layout's DragListener, not
     * the platform drag-and-drop listener. Each call replaces the one before, and null turns
     * notifications off, since every call site checks for it.
     */
    public void setOnDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added in code get DragLayoutParams as well, so they can carry the flag; -2 by
        // -2 is WRAP_CONTENT in both dimensions.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 11536, new Class[0], ViewGroup.LayoutParams.class) ? (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 11536, new Class[0], ViewGroup.LayoutParams.class) : new DragLayoutParams(-2, -2);
    }

    @Override
    public DragLayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return PatchProxy.isSupport(new Object[]{attributeSet}, this, quickRedirect, false, 11537, new Class[]{AttributeSet.class}, DragLayoutParams.class) ? (DragLayoutParams) PatchProxy.accessDispatch(new Object[]{attributeSet}, this, quickRedirect, false, 11537, new Class[]{AttributeSet.class}, DragLayoutParams.class) : new DragLayoutParams(getContext(), attributeSet);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Converting params from elsewhere keeps their width and height, but draggable stays false
        // until set.
        return PatchProxy.isSupport(new Object[]{layoutParams}, this, quickRedirect, false, 11538, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class) ? (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{layoutParams}, this, quickRedirect, false, 11538, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class) : new DragLayoutParams(layoutParams);
    }
}
