package com.ss.android.widget.recyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Draws one loading-indicator style into a target view and runs its animators; the animators'
 * update listeners write the controller's fields and ask the target to redraw.
 */
public abstract class BaseIndicatorController {
    public enum AnimStatus {
        START, END, CANCEL
    }

    private View target;
    private List<Animator> animators;

    public void setTarget(View target) {
        this.target = target;
    }

    public View getTarget() {
        return target;
    }

    public int getWidth() {
        return target == null ? 0 : target.getWidth();
    }

    public int getHeight() {
        return target == null ? 0 : target.getHeight();
    }

    public void postInvalidate() {
        if (target != null) {
            target.postInvalidate();
        }
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimators();

    /** Creates (and so starts) the animators. */
    public void initAnimation() {
        animators = createAnimators();
    }

    public void setAnimationStatus(AnimStatus status) {
        if (animators == null) {
            return;
        }
        for (Animator animator : animators) {
            boolean running = animator.isRunning();
            switch (status) {
                case START:
                    if (!running) {
                        animator.start();
                    }
                    break;
                case END:
                    if (running) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (running) {
                        animator.cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
