/*
 * Draws three balls side by side that bounce upward in a staggered wave. createAnimators starts
 * one infinite 600 ms animator per ball, each with its own BounceUpdateListener that writes that
 * ball's entry in offsets and requests a redraw; draw translates each ball to its entry.
 */
package com.ss.android.widget.recyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ThreeBallBounceController extends BaseIndicatorController {
    public static ChangeQuickRedirect redirectProxy;
    /**
     * Center y of each ball, indexed 0 to 2; an entry stays 0 until its ball's animator delivers a
     * first value.
     */
    float[] offsets = new float[3];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint}, this, redirectProxy, false, 22909, new Class[]{Canvas.class, Paint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint}, this, redirectProxy, false, 22909, new Class[]{Canvas.class, Paint.class}, Void.TYPE);
            return;
        }
        // Three balls and two 4-pixel gaps fill the width. Example: width 100 gives radius (100 -
        // 8) / 6 ≈ 15.33 and centers near 15.33, 50 and 84.67.
        float radius = (getWidth() - (4.0f * 2.0f)) / 6.0f;
        float x = ((float) (getWidth() / 2)) - ((2.0f * radius) + 4.0f);
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate((2.0f * radius * ((float) i)) + x + (((float) i) * 4.0f), this.offsets[i]);
            canvas.drawCircle(0.0f, 0.0f, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public List<Animator> createAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, redirectProxy, false, 22910, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, redirectProxy, false, 22910, new Class[0], List.class);
        }
        List<Animator> animators = new ArrayList();
        float radius = (getWidth() - (4.0f * 2.0f)) / 6.0f;
        int[] delays = new int[]{70, 140, 210};
        for (int i = 0; i < 3; i++) {
            // Each ball rises by one diameter from the vertical middle and falls back. The delays
            // of 70, 140 and 210 ms make the balls start one after another.
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{((float) (getHeight() / 2)), ((float) (getHeight() / 2)) - (2.0f * radius), (float) (getHeight() / 2)});
            animator.setDuration(600);
            animator.setRepeatCount(-1);
            animator.setStartDelay((long) delays[i]);
            animator.addUpdateListener(new BounceUpdateListener(this, i));
            animator.start();
            animators.add(animator);
        }
        return animators;
    }
}
