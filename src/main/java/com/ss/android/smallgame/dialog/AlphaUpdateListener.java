/*
 * Applies each frame of a float animation to the owning InviteDialog's contentView as its alpha,
 * unless a PatchProxy dispatch takes the call.
 */
package com.ss.android.smallgame.dialog;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <pre>
 *     desc   : Alpha更新监听
 * </pre>
 */
public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final InviteDialog owner;

    /*package*/ AlphaUpdateListener(InviteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20407, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20407, new Class[]{ValueAnimator.class}, Void.TYPE);
            return;
        }
        // contentView is assigned in bindViews, so frames that arrive before the views are bound
        // change nothing.
        if (owner.contentView != null) {
            // The animator comes from ValueAnimator.ofFloat, so each value is a Float.
            // InviteDialog runs it from 0 to 0.2.
            owner.contentView.setAlpha(((Float) animation.getAnimatedValue()));
        }
    }
}
