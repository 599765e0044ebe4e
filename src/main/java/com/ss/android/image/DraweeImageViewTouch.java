package com.ss.android.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.interfaces.SettableDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * A drawee view for the full-screen photo preview: the picture is fitted to the view (or to its
 * width), can be zoomed by pinching or double tap and moved while zoomed; a single tap goes to the
 * click listener set with setMyOnClickListener.
 */
public class DraweeImageViewTouch extends DraweeView<SettableDraweeHierarchy> {
    private static final float MAX_SCALE = 4f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean fitToWidth;
    private float userScale = 1f;
    private OnClickListener myOnClickListener;

    public DraweeImageViewTouch(Context context) {
        this(context, null);
    }

    public DraweeImageViewTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraweeImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (myOnClickListener != null) {
                    myOnClickListener.onClick(DraweeImageViewTouch.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (userScale > 1f) {
                    resetZoom();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (userScale > 1f) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }
        });
    }

    /** Fit the picture to the view's width (scrolling vertically) instead of fitting it whole. */
    public void setFitToWidth(boolean fitToWidth) {
        this.fitToWidth = fitToWidth;
        updateBaseMatrix();
    }

    /** The listener of a single tap on the picture. */
    public void setMyOnClickListener(OnClickListener listener) {
        this.myOnClickListener = listener;
    }

    public float getScale() {
        return userScale;
    }

    public void resetZoom() {
        userScale = 1f;
        userMatrix.reset();
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_SCALE, userScale * factor));
        float applied = target / userScale;
        userScale = target;
        userMatrix.postScale(applied, applied, focusX, focusY);
        if (userScale == 1f) {
            userMatrix.reset();
        }
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setScaleType(ScaleType.MATRIX);
        userScale = 1f;
        userMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            if (dw > 0 && dh > 0) {
                RectF src = new RectF(0, 0, dw, dh);
                if (fitToWidth) {
                    float scale = (float) viewWidth / dw;
                    baseMatrix.setScale(scale, scale);
                    float scaledHeight = dh * scale;
                    if (scaledHeight < viewHeight) {
                        baseMatrix.postTranslate(0, (viewHeight - scaledHeight) / 2);
                    }
                } else {
                    baseMatrix.setRectToRect(src, new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
                }
            }
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (userScale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }
}
