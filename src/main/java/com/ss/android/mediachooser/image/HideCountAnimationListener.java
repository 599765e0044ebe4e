package com.ss.android.mediachooser.image;

import android.view.View;
import android.view.animation.Animation;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Finishes hiding the count badge after its shrink animation.
 */
public class HideCountAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect patchRedirect;
    final ImagePreviewFragment owner;

    HideCountAnimationListener(ImagePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, 18096, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, 18096, new Class[]{Animation.class}, Void.TYPE);
        } else {
            // After fill-after, the badge is already scaled to zero. GONE also removes it from
            // layout. The next show clears the animation and sets it VISIBLE.
            UIUtils2.setViewVisibility(this.owner.selectCountText, View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
