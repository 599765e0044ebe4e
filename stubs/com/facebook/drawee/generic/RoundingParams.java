// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.generic;

import java.util.Arrays;

/** Rounding settings of a hierarchy (kept; the stand-in draws images unrounded). */
public class RoundingParams {
    private boolean mRoundAsCircle = false;
    private float[] mCornersRadii = null;
    private int mBorderColor = 0;
    private float mBorderWidth = 0;

    public static RoundingParams fromCornersRadius(float radius) {
        return new RoundingParams().setCornersRadius(radius);
    }

    public static RoundingParams asCircle() {
        return new RoundingParams().setRoundAsCircle(true);
    }

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        mRoundAsCircle = roundAsCircle;
        return this;
    }

    public boolean getRoundAsCircle() {
        return mRoundAsCircle;
    }

    public RoundingParams setCornersRadius(float radius) {
        if (mCornersRadii == null) {
            mCornersRadii = new float[8];
        }
        Arrays.fill(mCornersRadii, radius);
        return this;
    }

    public RoundingParams setCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (mCornersRadii == null) {
            mCornersRadii = new float[8];
        }
        mCornersRadii[0] = mCornersRadii[1] = topLeft;
        mCornersRadii[2] = mCornersRadii[3] = topRight;
        mCornersRadii[4] = mCornersRadii[5] = bottomRight;
        mCornersRadii[6] = mCornersRadii[7] = bottomLeft;
        return this;
    }

    public float[] getCornersRadii() {
        return mCornersRadii;
    }

    public RoundingParams setBorder(int color, float width) {
        mBorderColor = color;
        mBorderWidth = width;
        return this;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }
}
