/*
 * Draws one filled circle that grows from nothing to nearly the full width while fading out, once
 * a second. createAnimators starts two infinite linear animators, one for scale and one for alpha,
 * whose listeners write those fields and trigger redraws; draw reads both fields on each frame.
 */
package com.ss.android.widget.recyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class RippleIndicatorController extends BaseIndicatorController {
    public static ChangeQuickRedirect redirectProxy;
    /**
     * Scale factor applied about the view center in draw; the scale animator moves it linearly
     * from 0 to 1.
     */
    float scale = 1.0f;

    int alpha = 255;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint}, this, redirectProxy, false, 22915, new Class[]{Canvas.class, Paint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint}, this, redirectProxy, false, 22915, new Class[]{Canvas.class, Paint.class}, Void.TYPE);
            return;
        }
        paint.setAlpha(this.alpha);
        // Scaling about the center keeps the circle centered as it grows. Example: width 100 gives
        // a base radius of 50 - 4 = 46, so at scale 0.5 the circle appears with radius 23.
        canvas.scale(this.scale, this.scale, (float) (getWidth() / 2), (float) (getHeight() / 2));
        paint.setAlpha(this.alpha);
        canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), ((float) (getWidth() / 2)) - 4.0f, paint);
    }

    @Override
    public List<Animator> createAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, redirectProxy, false, 22916, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, redirectProxy, false, 22916, new Class[0], List.class);
        }
        List<Animator> animators = new ArrayList();
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.setDuration(1000);
        scaleAnim.setRepeatCount(-1);
        scaleAnim.addUpdateListener(new RippleScaleUpdateListener(this));
        scaleAnim.start();
        // Runs for the same 1000 ms as the scale animator, so opacity reaches 0 just as the circle
        // reaches full size.
        ValueAnimator alphaAnim = ValueAnimator.ofInt(new int[]{255, 0});
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setDuration(1000);
        alphaAnim.setRepeatCount(-1);
        alphaAnim.addUpdateListener(new RippleAlphaUpdateListener(this));
        alphaAnim.start();
        animators.add(scaleAnim);
        animators.add(alphaAnim);
        return animators;
    }
}
