/*
 * A ListView that tells a registered callback when the user pulls downward. dispatchTouchEvent
 * keeps the Y of each down event and compares every later move against it. Once the finger is more
 * than 50 pixels below that start point and the dragging flag is set, it calls onPullDown. An up
 * event clears the stored positions and the flag. Every event still reaches the list, so normal
 * scrolling carries on alongside the check.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class DragDismissListView extends ListView {
    public static ChangeQuickRedirect quickRedirect;
    boolean dragging;
    private int downY;
    /**
     * Held weakly, so this view does not keep the callback alive; once the callback has been
     * collected, pulls are no longer reported.
     */
    private WeakReference<DragDismissCallback> listener;
    private int moveY;

    interface DragDismissCallback {
        void onPullDown();
    }

    public DragDismissListView(Context context) {
        super(context);
        setupScrollListener();
    }

    public DragDismissListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupScrollListener();
    }

    /**
     * Both constructors call this. When PatchProxy reports a redirect for this method, the
     * redirect runs in place of the body.
     */
    private void setupScrollListener() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 11523, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 11523, new Class[0], Void.TYPE);
        } else {
            setOnScrollListener(new ScrollListener(this));
        }
    }

    /**
     * True only when the first adapter position is on screen and its top edge sits flush with the
     * top of the list.
     */
    boolean isAtTop() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 11524, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 11524, new Class[0], Boolean.TYPE)).booleanValue() : getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0;
    }

    public void setOnDrag(DragDismissCallback dragDismissCallback) {
        if (PatchProxy.isSupport(new Object[]{dragDismissCallback}, this, quickRedirect, false, 11525, new Class[]{DragDismissCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dragDismissCallback}, this, quickRedirect, false, 11525, new Class[]{DragDismissCallback.class}, Void.TYPE);
        } else {
            this.listener = new WeakReference<>(dragDismissCallback);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DragDismissCallback dragDismissCallback;
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, quickRedirect, false, 11526, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, quickRedirect, false, 11526, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // The down point is kept so each move can be measured against it.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = (int) motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                this.moveY = 0;
                this.downY = 0;
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                this.moveY = (int) motionEvent.getY();
                // Example: a down at y=100 and a move at y=160 give 60 > 50, so onPullDown fires.
                // It fires again on each later move past the mark while dragging stays true.
                if (this.moveY - this.downY > 50 && this.dragging) {
                    if (this.listener != null) {
                        dragDismissCallback = this.listener.get();
                    } else {
                        dragDismissCallback = null;
                    }
                    if (dragDismissCallback != null) {
                        dragDismissCallback.onPullDown();
                        break;
                    }
                }
                break;
        }
        // The event always goes on to the list, even after onPullDown, so the list still scrolls
        // and handles taps during the gesture.
        return super.dispatchTouchEvent(motionEvent);
    }
}
