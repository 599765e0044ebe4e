// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

/** ImageView that shows its hierarchy's drawable and attaches its controller while on screen. */
public class DraweeView<DH extends DraweeHierarchy> extends ImageView {
    private DH mHierarchy;
    private DraweeController mController;
    private boolean mIsAttached;

    public DraweeView(Context context) {
        super(context);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHierarchy(DH hierarchy) {
        if (mHierarchy instanceof GenericDraweeHierarchy) {
            ((GenericDraweeHierarchy) mHierarchy).setOnDrawableChangedListener(null);
        }
        mHierarchy = hierarchy;
        if (hierarchy instanceof GenericDraweeHierarchy) {
            ((GenericDraweeHierarchy) hierarchy).setOnDrawableChangedListener(new Runnable() {
                @Override
                public void run() {
                    showHierarchy();
                }
            });
        }
        if (mController != null) {
            mController.setHierarchy(hierarchy);
        }
        showHierarchy();
        if (mController != null && mIsAttached) {
            // a new hierarchy drops the shown image, so fetch it again
            mController.onAttach();
        }
    }

    private void showHierarchy() {
        if (mHierarchy == null) {
            return;
        }
        if (mHierarchy instanceof GenericDraweeHierarchy && ((GenericDraweeHierarchy) mHierarchy).getActualImageScaleType() != null) {
            setScaleType(((GenericDraweeHierarchy) mHierarchy).getActualImageScaleType().toImageViewScaleType());
        }
        Drawable topLevel = mHierarchy.getTopLevelDrawable();
        // set twice so the view measures the drawable's new size
        setImageDrawable(null);
        setImageDrawable(topLevel);
    }

    public DH getHierarchy() {
        return mHierarchy;
    }

    public boolean hasHierarchy() {
        return mHierarchy != null;
    }

    public Drawable getTopLevelDrawable() {
        return mHierarchy == null ? null : mHierarchy.getTopLevelDrawable();
    }

    public void setController(DraweeController draweeController) {
        if (mController != null && mIsAttached) {
            mController.onDetach();
        }
        if (mController != null) {
            mController.setHierarchy(null);
        }
        mController = draweeController;
        if (mController != null) {
            mController.setHierarchy(mHierarchy);
        }
        showHierarchy();
        if (mController != null && mIsAttached) {
            mController.onAttach();
        }
    }

    public DraweeController getController() {
        return mController;
    }

    public boolean hasController() {
        return mController != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttached = true;
        if (mController != null) {
            mController.onAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAttached = false;
        if (mController != null) {
            mController.onDetach();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mController != null && mController.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
