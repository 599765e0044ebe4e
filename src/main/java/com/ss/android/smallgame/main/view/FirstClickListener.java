/*
 * Click handler that tells the fragment the push guide was accepted, by passing the clicked view
 * to onPushGuideAccepted unless a patch in changeQuickRedirect handles the click.
 */
package com.ss.android.smallgame.main.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FirstClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameCenterFragment fragment;

    FirstClickListener(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21089, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21089, new Class[]{View.class}, void.class);
        } else {
            // The listener keeps no state of its own, so every click reaches the same fragment.
            fragment.onPushGuideAccepted(v);
        }
    }
}
