/*
 * Prepares the login panel when the expand animation of RedPacketLoginActivity starts, making it
 * visible but fully transparent so the fade that follows takes it from 0 to 1 alpha.
 */
package com.ss.android.article.base.feature.redpacket.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginShowAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    final RedPacketLoginActivity activity;

    LoginShowAnimatorListener(RedPacketLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, 10435,
                new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, 10435,
                    new Class[]{Animator.class}, Void.TYPE);
            return;
        }
        super.onAnimationStart(animation);
        // Alpha is zeroed before the panel becomes visible, so it does not show at full opacity
        // during the 300 ms move that runs ahead of the fade.
        activity.loginPanel.setAlpha(0f);
        UIUtils2.setViewVisibility(activity.loginPanel, View.VISIBLE);
    }
}
