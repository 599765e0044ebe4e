// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;

/**
 * Shows the placeholder until an image is set, the image once loaded, and the failure image (or
 * the placeholder) when loading fails.
 */
public class GenericDraweeHierarchy implements SettableDraweeHierarchy {
    private final Resources mResources;
    private final ForwardingDrawable mTopLevelDrawable;
    private Drawable mPlaceholderImage;
    private Drawable mFailureImage;
    private Drawable mBackground;
    private int mFadeDuration;
    private ScalingUtils.ScaleType mActualImageScaleType;
    private RoundingParams mRoundingParams;
    private Drawable mActualImage;
    private Runnable mChangeListener;

    GenericDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        mResources = builder.getResources();
        mPlaceholderImage = builder.getPlaceholderImage();
        mFailureImage = builder.getFailureImage();
        mBackground = builder.getBackground();
        mFadeDuration = builder.getFadeDuration();
        mActualImageScaleType = builder.getActualImageScaleType();
        mRoundingParams = builder.getRoundingParams();
        mTopLevelDrawable = new ForwardingDrawable(placeholderOrBackground());
    }

    private Drawable placeholderOrBackground() {
        return mPlaceholderImage != null ? mPlaceholderImage : mBackground;
    }

    private void show(Drawable drawable) {
        mTopLevelDrawable.setCurrent(drawable);
        if (mChangeListener != null) {
            mChangeListener.run();
        }
    }

    /** Called by the owning view so it can re-measure when the shown drawable changes. */
    public void setOnDrawableChangedListener(Runnable listener) {
        mChangeListener = listener;
    }

    @Override
    public Drawable getTopLevelDrawable() {
        return mTopLevelDrawable;
    }

    /** The image currently shown (placeholder, image or failure image). */
    public Drawable getCurrentDrawable() {
        return mTopLevelDrawable.getCurrent();
    }

    public boolean hasImage() {
        return mActualImage != null;
    }

    @Override
    public void reset() {
        mActualImage = null;
        show(placeholderOrBackground());
    }

    @Override
    public void setImage(Drawable drawable, float progress, boolean immediate) {
        mActualImage = drawable;
        show(drawable != null ? drawable : placeholderOrBackground());
    }

    @Override
    public void setProgress(float progress, boolean immediate) {
    }

    @Override
    public void setFailure(Throwable throwable) {
        mActualImage = null;
        show(mFailureImage != null ? mFailureImage : placeholderOrBackground());
    }

    @Override
    public void setRetry(Throwable throwable) {
        setFailure(throwable);
    }

    @Override
    public void setControllerOverlay(Drawable drawable) {
    }

    public void setFadeDuration(int durationMs) {
        mFadeDuration = durationMs;
    }

    public int getFadeDuration() {
        return mFadeDuration;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        mActualImageScaleType = scaleType;
        if (mChangeListener != null) {
            mChangeListener.run();
        }
    }

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return mActualImageScaleType;
    }

    public void setPlaceholderImage(Drawable drawable) {
        mPlaceholderImage = drawable;
        if (mActualImage == null) {
            show(placeholderOrBackground());
        }
    }

    public void setPlaceholderImage(int resourceId) {
        setPlaceholderImage(mResources.getDrawable(resourceId));
    }

    public void setFailureImage(Drawable drawable) {
        mFailureImage = drawable;
    }

    public void setBackgroundImage(Drawable drawable) {
        mBackground = drawable;
        if (mActualImage == null) {
            show(placeholderOrBackground());
        }
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        mRoundingParams = roundingParams;
    }

    public RoundingParams getRoundingParams() {
        return mRoundingParams;
    }
}
