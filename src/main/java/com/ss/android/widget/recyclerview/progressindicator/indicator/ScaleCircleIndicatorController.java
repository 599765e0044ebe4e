/*
 * Draws three dots in a row whose size pulses together while the target view turns.
 * createAnimators starts an infinite animator whose ScaleUpdateListener writes the shared scale
 * field and requests a redraw, plus an ObjectAnimator that rotates the target through a full turn
 * each second; draw reads scale on every frame.
 */
package com.ss.android.widget.recyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ScaleCircleIndicatorController extends BaseIndicatorController {
    public static ChangeQuickRedirect redirectProxy;
    /**
     * Shared dot scale, written by ScaleUpdateListener; it starts at 0.5, the first value of the
     * pulse, so the first frame matches the animation.
     */
    float scale = 0.5f;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint}, this, redirectProxy, false, 22912, new Class[]{Canvas.class, Paint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint}, this, redirectProxy, false, 22912, new Class[]{Canvas.class, Paint.class}, Void.TYPE);
            return;
        }
        // The dot radius is a tenth of the width, and centers sit three radii apart, which leaves
        // a one-radius gap at full scale. Example: width 100 gives radius 10 and centers at x =
        // 20, 50 and 80.
        float radius = (float) (getWidth() / 10);
        float x = (float) (getWidth() / 2);
        float y = (float) (getHeight() / 2);
        // Each dot is translated to its own center before scaling, so it shrinks around that
        // center; save and restore keep the transforms from stacking across dots.
        canvas.save();
        canvas.translate((x - (2.0f * radius)) - radius, y);
        canvas.scale(this.scale, this.scale);
        canvas.drawCircle(0.0f, 0.0f, radius, paint);
        canvas.restore();
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(this.scale, this.scale);
        canvas.drawCircle(0.0f, 0.0f, radius, paint);
        canvas.restore();
        canvas.save();
        canvas.translate((x + (2.0f * radius)) + radius, y);
        canvas.scale(this.scale, this.scale);
        canvas.drawCircle(0.0f, 0.0f, radius, paint);
        canvas.restore();
    }

    @Override
    public List<Animator> createAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, redirectProxy, false, 22913, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, redirectProxy, false, 22913, new Class[0], List.class);
        }
        List<Animator> animators = new ArrayList();
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(new float[]{0.5f, 1.0f, 0.5f});
        scaleAnim.setDuration(1000);
        scaleAnim.setRepeatCount(-1);
        scaleAnim.addUpdateListener(new ScaleUpdateListener(this));
        scaleAnim.start();
        ObjectAnimator textAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", new float[]{0.0f, 180.0f, 360.0f});
        textAnim.setDuration(1000);
        textAnim.setRepeatCount(-1);
        textAnim.start();
        animators.add(scaleAnim);
        animators.add(textAnim);
        return animators;
    }
}
