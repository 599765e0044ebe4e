/*
 * Relays each frame of an integer animation to its SlideDialog's onSlideAnimationUpdate along with
 * a fixed target view, and the value becomes the target's Y. animateSlideTo makes a new instance
 * for every animation, so the target never changes during a run.
 */
package com.ss.android.smallgame.dialog;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <pre>
 *     desc   : Slide更新监听类
 * </pre>
 */

public final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SlideDialog owner;
    /**
     * The view that every frame moves, set once at construction.
     */
    private final View target;

    SlideUpdateListener(SlideDialog owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20414, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20414, new Class[]{ValueAnimator.class}, Void.TYPE);
        } else {
            owner.onSlideAnimationUpdate(target, animation);
        }
    }
}
