// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

public class GenericDraweeHierarchyBuilder {
    public static final int DEFAULT_FADE_DURATION = 300;
    public static final ScalingUtils.ScaleType DEFAULT_SCALE_TYPE = ScalingUtils.ScaleType.CENTER_CROP;

    private final Resources mResources;
    private int mFadeDuration = DEFAULT_FADE_DURATION;
    private Drawable mPlaceholderImage;
    private Drawable mFailureImage;
    private Drawable mBackground;
    private List<Drawable> mOverlays;
    private ScalingUtils.ScaleType mActualImageScaleType = DEFAULT_SCALE_TYPE;
    private RoundingParams mRoundingParams;

    public GenericDraweeHierarchyBuilder(Resources resources) {
        mResources = resources;
    }

    public static GenericDraweeHierarchyBuilder newInstance(Resources resources) {
        return new GenericDraweeHierarchyBuilder(resources);
    }

    public Resources getResources() {
        return mResources;
    }

    public GenericDraweeHierarchyBuilder setFadeDuration(int fadeDuration) {
        mFadeDuration = fadeDuration;
        return this;
    }

    public int getFadeDuration() {
        return mFadeDuration;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable placeholderDrawable) {
        mPlaceholderImage = placeholderDrawable;
        return this;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(int resourceId) {
        mPlaceholderImage = mResources.getDrawable(resourceId);
        return this;
    }

    public Drawable getPlaceholderImage() {
        return mPlaceholderImage;
    }

    public GenericDraweeHierarchyBuilder setFailureImage(Drawable failureDrawable) {
        mFailureImage = failureDrawable;
        return this;
    }

    public Drawable getFailureImage() {
        return mFailureImage;
    }

    public GenericDraweeHierarchyBuilder setBackground(Drawable background) {
        mBackground = background;
        return this;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public GenericDraweeHierarchyBuilder setOverlays(List<Drawable> overlays) {
        mOverlays = overlays;
        return this;
    }

    public List<Drawable> getOverlays() {
        return mOverlays;
    }

    public GenericDraweeHierarchyBuilder setActualImageScaleType(ScalingUtils.ScaleType actualImageScaleType) {
        mActualImageScaleType = actualImageScaleType;
        return this;
    }

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return mActualImageScaleType;
    }

    public GenericDraweeHierarchyBuilder setRoundingParams(RoundingParams roundingParams) {
        mRoundingParams = roundingParams;
        return this;
    }

    public RoundingParams getRoundingParams() {
        return mRoundingParams;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(this);
    }
}
