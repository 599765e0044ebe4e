/*
 * Maps animation progress to a decaying sine wave around 1, so the value overshoots and settles;
 * period sets the length of each swing.
 */
package com.ss.android.smallgame.common;

import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ElasticInterpolator implements Interpolator {
    public static ChangeQuickRedirect redirect;

    private float period; // 震动周期

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float x) {

        if (PatchProxy.isSupport(new Object[]{new Float(x)}, this, redirect, false, 20308, new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(x)}, this, redirect, false, 20308, new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        // At x = 0 the sine term is sin(-π/2) = -1, so the result is 0. At x = 1 the factor 2^-10
        // ≈ 0.001 keeps the result within about 0.001 of 1.
        return (float) (Math.pow(2, -10.0 * x) * Math.sin((x - period / 4) * (2 * Math.PI) / period) + 1);
    }

}
