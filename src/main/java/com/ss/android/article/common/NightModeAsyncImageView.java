package com.ss.android.article.common;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.ss.android.image.AsyncImageView;

/**
 * An AsyncImageView that dims its image in night mode.
 */
public class NightModeAsyncImageView extends AsyncImageView {
    private static final int NIGHT_MASK = 0x80000000;

    private boolean nightMode;

    public NightModeAsyncImageView(Context context) {
        super(context);
    }

    public NightModeAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NightModeAsyncImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        if (this.nightMode == nightMode) {
            return;
        }
        this.nightMode = nightMode;
        if (nightMode) {
            setColorFilter(NIGHT_MASK, android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }

    /** Called when the app's theme switches: applies the night dimming or removes it. */
    public void onNightModeChanged(boolean nightMode) {
        setNightMode(nightMode);
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null) {
            hierarchy.setActualImageScaleType(scaleType);
        }
    }
}
