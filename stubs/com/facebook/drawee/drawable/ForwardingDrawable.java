// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Draws whatever drawable it currently holds, and can swap it. */
public class ForwardingDrawable extends Drawable implements Drawable.Callback {
    private Drawable mCurrentDelegate;

    public ForwardingDrawable(Drawable drawable) {
        setCurrent(drawable);
    }

    public Drawable setCurrent(Drawable newDelegate) {
        Drawable previous = mCurrentDelegate;
        if (previous != null) {
            previous.setCallback(null);
        }
        mCurrentDelegate = newDelegate;
        if (newDelegate != null) {
            newDelegate.setCallback(this);
            newDelegate.setBounds(getBounds());
            newDelegate.setVisible(isVisible(), false);
            newDelegate.setState(getState());
            newDelegate.setLevel(getLevel());
        }
        invalidateSelf();
        return previous;
    }

    @Override
    public Drawable getCurrent() {
        return mCurrentDelegate;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mCurrentDelegate != null) {
            mCurrentDelegate.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mCurrentDelegate != null) {
            mCurrentDelegate.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mCurrentDelegate == null ? -1 : mCurrentDelegate.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mCurrentDelegate == null ? -1 : mCurrentDelegate.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (mCurrentDelegate != null) {
            mCurrentDelegate.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mCurrentDelegate != null) {
            mCurrentDelegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return mCurrentDelegate == null ? PixelFormat.TRANSPARENT : mCurrentDelegate.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
