/*
 * Provides a text span that draws a swappable drawable held in a ForwardingDrawable, and tracks
 * whether the span is bound to one EllipsisRichTextView. Its size and padding are filled in by a
 * builder. getSize and draw lay the image out from the wrapper's bounds, so updateBounds must run
 * after the size changes. attachToView makes the view the wrapper's callback, cancels any pending
 * release and starts a load once per lifecycle. onDetach unbinds the view, swaps the default
 * drawable back in and schedules a deferred release; release resets the state, so the next attach
 * loads again.
 */
package com.bytedance.article.common.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;

import com.bytedance.article.common.ui.richtext.EllipsisRichTextView;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DraweeSpan extends DynamicDrawableSpan implements DeferredReleaser.Releasable {
    public static ChangeQuickRedirect changeQuickRedirect; // 此处用的美团robust热更新插桩

    private boolean fixedSize = false;
    /**
     * Shared releaser from DeferredReleaser.getInstance; onDetach schedules a release through it
     * and attachToView cancels that release, so a quick reattach keeps the span's state.
     */
    private final DeferredReleaser deferredReleaser;


    /**
     * Width and height in pixels, copied into the wrapper's bounds only when updateBounds runs.
     */
    Point size = new Point();
    /**
     * Stays the same drawable object for the span's whole life, so text layout keeps a stable
     * reference. setDrawable swaps only its current child, and its callback points at the attached
     * view so invalidations reach it.
     */
    private final ForwardingDrawable drawableWrapper;
    private Drawable placeholder;
    /**
     * Left and right widen getSize, top raises the ascent, and left also shifts drawing. Bottom is
     * never read here.
     */
    Rect padding = new Rect();
    /**
     * Set by attachToView and cleared only by reset, so it stays true between onDetach and the
     * deferred release.
     */
    private boolean attached;
    private String uri;
    private Drawable defaultDrawable;
    /**
     * Keeps attachToView from starting a second load until reset clears it.
     */
    private boolean loadStarted;
    private EllipsisRichTextView attachedView;

    DraweeSpan(String uri, int verticalAlignment, Drawable defaultDrawable, boolean fixedSize) {
        super(verticalAlignment);
        this.uri = uri;
        this.fixedSize = fixedSize;
        deferredReleaser = DeferredReleaser.getInstance();

        this.defaultDrawable = defaultDrawable;
        drawableWrapper = new ForwardingDrawable(defaultDrawable);
    }

    public void updateBounds() {
        // When PatchProxy reports a replacement for this method, the call goes there and the body
        // below is skipped; most methods here open with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 520, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 520, new Class[0], Void.TYPE);
            return;
        }
        // getSize and draw read these bounds, so a new size has no effect until this runs.
        drawableWrapper.setBounds(0, 0, size.x, size.y);
    }

    @Override
    public Drawable getDrawable() {
        return drawableWrapper;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (PatchProxy.isSupport(new Object[]{paint, text, Integer.valueOf(start), Integer.valueOf(end), fm}, this, changeQuickRedirect, false, 521, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{paint, text, Integer.valueOf(start), Integer.valueOf(end), fm}, this, changeQuickRedirect, false, 521, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE)).intValue();
        }
        Drawable drawable = getDrawable();
        // The line height and width come from the wrapper's bounds, not from the current child's
        // intrinsic size.
        Rect rect = drawable.getBounds();
        if (fm != null) {
            // The image sits entirely above the baseline. Example: bounds bottom 100 and
            // padding.top 8 give ascent -108 with descent 0, so the line is 108 pixels tall above
            // the baseline.
            fm.ascent = (-rect.bottom) - padding.top;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        // Example: bounds right 100 with left and right padding of 4 each reserves 108 pixels of
        // width.
        return rect.right + padding.left + padding.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float left,
                     int top, int y, int bottom, Paint paint) {
        if (PatchProxy.isSupport(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(left), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, changeQuickRedirect, false, 522, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(left), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, changeQuickRedirect, false, 522, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE);
            return;
        }
        // Only the horizontal position is offset by the left padding; the vertical placement is
        // left to DynamicDrawableSpan's alignment.
        super.draw(canvas, text, start, end, left + padding.left, top, y, bottom, paint);
    }

    private void setDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 524, new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 524, new Class[]{Drawable.class}, Void.TYPE);
        } else if (drawable != null) {
            // A null drawable is ignored, so the wrapper keeps showing whatever child it had.
            drawableWrapper.setCurrent(drawable);
        }
    }

    void onDrawableChanged(Drawable drawable) {
    }

    public void restoreDefaultDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 525, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 525, new Class[0], Void.TYPE);
        } else {
            setDrawable(defaultDrawable);
        }
    }

    public void attachToView(EllipsisRichTextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 526, new Class[]{EllipsisRichTextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 526, new Class[]{EllipsisRichTextView.class}, Void.TYPE);
            return;
        }
        attached = true;
        // Rebinding to the same view is skipped; a different view is accepted only while no view
        // is attached.
        if (attachedView != view) {
            // The callback is cleared before the check, so the exception below leaves the wrapper
            // without a callback.
            drawableWrapper.setCallback(null);
            if (attachedView != null) {
                throw new IllegalStateException("has been attached to view:" + attachedView);
            }
            attachedView = view;
            // If placeholder is null, setDrawable ignores it and the current child stays in place.
            setDrawable(placeholder);
            drawableWrapper.setCallback(attachedView);
        }
        // Cancels a release scheduled by an earlier onDetach, so state survives a detach and
        // reattach.
        deferredReleaser.cancelDeferredRelease((DeferredReleaser.Releasable) this);
        if (!loadStarted) {
            loadIfNeeded();
        }
    }

    private void loadIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 527, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 527, new Class[0], Void.TYPE);
            return;
        }
        // An empty uri leaves loadStarted false, so every later attach checks again and returns
        // here.
        if (TextUtils.isEmpty(getUri())) {
            return;
        }
        loadStarted = true;

        getCacheKey();
    }

    public String getCacheKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 528, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 528, new Class[0], String.class);
        }
        // The key is the decimal string of the uri's hashCode, e.g. "a" gives "97"; it can be
        // negative.
        return String.valueOf(getUri().hashCode());
    }


    public String getUri() {
        return uri;
    }

    @Override
    public void release() {
        // Called by the deferred releaser after onDetach; it clears the state so the next attach
        // starts a fresh load.
        reset();
    }

    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 530, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 530, new Class[0], Void.TYPE);
            return;
        }
        // Without a prior attachToView this does nothing, so nothing is scheduled for release.
        if (attached) {
            drawableWrapper.setCallback(null);
            attachedView = null;
            restoreDefaultDrawable();
            deferredReleaser.scheduleDeferredRelease((DeferredReleaser.Releasable) this);
        }
    }

    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 531, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 531, new Class[0], Void.TYPE);
            return;
        }
        // Clearing loadStarted and attachedView is what lets a later attachToView bind any view
        // and load again.
        loadStarted = false;
        attached = false;
        attachedView = null;
        if (placeholder != null) {
            onDrawableChanged(placeholder);
        }
        placeholder = null;
    }
}
