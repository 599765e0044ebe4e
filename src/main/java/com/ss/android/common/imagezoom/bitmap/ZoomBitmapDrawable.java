/*
 * Draws a single bitmap at the canvas origin through one Paint with dithering and bitmap filtering
 * enabled, and reports the bitmap's pixel size as both its intrinsic and its minimum size. Alpha
 * and color filter changes are stored on that same Paint, so they take effect at the next draw
 * call. Every overridden method except getOpacity first asks PatchProxy whether a patch is
 * registered for it and, if one is, returns the patched result instead of running its own body.
 */
package com.ss.android.common.imagezoom.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ZoomBitmapDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Not null-checked in the constructor; a null bitmap makes the size getters throw
     * NullPointerException when they are first called.
     */
    protected Bitmap bitmap;
    /**
     * Shared by draw, setAlpha and setColorFilter, so alpha and filter values set through the
     * latter two persist across every later draw.
     */
    protected Paint paint;

    public ZoomBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;

        paint = new Paint();
        paint.setDither(true);
        // Filtering smooths the bitmap's pixels whenever the canvas transform scales it instead of
        // drawing it at 1:1.
        paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {

        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 14782, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 14782, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // getBounds() is ignored here, so placement and scale come only from the canvas's
            // current transform; a 200x100 bitmap always covers canvas units 0..200 by 0..100
            // before that transform is applied.
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    public int getOpacity() {
        return -3;
    }

    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.isSupport(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 14783, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 14783, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (PatchProxy.isSupport(new Object[]{cf}, this, changeQuickRedirect, false, 14784, new Class[]{ColorFilter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cf}, this, changeQuickRedirect, false, 14784, new Class[]{ColorFilter.class}, Void.TYPE);
            return;
        }
        paint.setColorFilter(cf);
    }

    @Override
    public int getIntrinsicWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14785, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14785, new Class[0], Integer.TYPE)).intValue();
        }
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14786, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14786, new Class[0], Integer.TYPE)).intValue();
        }
        return bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14787, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14787, new Class[0], Integer.TYPE)).intValue();
        }
        // Minimum and intrinsic sizes are the same raw bitmap dimensions, so the minimum size
        // offered to layout equals the full bitmap size.
        return bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14788, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14788, new Class[0], Integer.TYPE)).intValue();
        }
        return bitmap.getHeight();
    }

}
