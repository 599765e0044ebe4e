/*
 * Ends the collapse animation of RedPacketLoginActivity: once the set finishes, it leaves the
 * login panel fully transparent and removed from layout, the state LoginShowAnimatorListener
 * starts from.
 */
package com.ss.android.article.base.feature.redpacket.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginHideAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    final RedPacketLoginActivity activity;

    LoginHideAnimatorListener(RedPacketLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, 10436,
                new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, 10436,
                    new Class[]{Animator.class}, Void.TYPE);
            return;
        }
        // The panel is left alone whenever isViewValid reports false.
        if (activity.isViewValid()) {
            super.onAnimationStart(animation);
            activity.loginPanel.setAlpha(0f);
            // GONE rather than INVISIBLE frees the panel's space as well as hiding it.
            UIUtils2.setViewVisibility(activity.loginPanel, View.GONE);
        }
    }
}
