/*
 * Sets a cell's check icon to selected when the count text's pop-in animation ends, so the check
 * appears only after that animation finishes. ImageAdapter.playSelectAnimation attaches it to the
 * count animation. The start and repeat callbacks do nothing.
 */
package com.ss.android.mediachooser.picker;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShowSelectedAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageView icon;
    final ImageAdapter owner;

    ShowSelectedAnimationListener(ImageAdapter owner, ImageView icon) {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 18056, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 18056, new Class[]{Animation.class}, Void.TYPE);
        } else {
            this.icon.setSelected(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
