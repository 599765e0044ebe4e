/*
 * Completes the hide of the album list. When the animation it listens to ends, the fragment's
 * album list container is set to GONE. Every other animation callback keeps
 * AnimationListenerAdapter's default behaviour.
 */
package com.ss.android.mediachooser;

import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.AnimationListenerAdapter;

public class HideViewAnimationListener extends AnimationListenerAdapter {

    public static ChangeQuickRedirect patchRedirect;

    final MediaChooserFragment chooser;

    HideViewAnimationListener(MediaChooserFragment mediaChooserFragment) {
        this.chooser = mediaChooserFragment;
    }

    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, 17895, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, 17895, new Class[]{Animation.class}, Void.TYPE);
            return;
        }
        // The visibility changes only at the end, so the hide animation plays on a view that is
        // still visible.
        this.chooser.albumListContainer.setVisibility(View.GONE);
    }
}
