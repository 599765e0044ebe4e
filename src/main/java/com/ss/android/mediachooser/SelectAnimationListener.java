/*
 * Marks an ImageView as selected once its animation finishes, so the selected state appears after
 * the animation instead of during it.
 */
package com.ss.android.mediachooser;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaGridAdapter2 holder;
    final ImageView imageView;

    SelectAnimationListener(MediaGridAdapter2 holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17788, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17788, new Class[]{Animation.class}, Void.TYPE);
            return;
        }
        // setSelected(true) switches the view to its selected state, which a state-list drawable
        // can show. Nothing in this listener ever deselects it.
        this.imageView.setSelected(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
