/*
 * Click listener that sends every click, with the clicked view, to
 * SmallGameMainActivity.onFriendClick on the activity it was built with, unless a Robust patch
 * under id 21149 takes the call.
 */
package com.ss.android.smallgame.main.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final SmallGameMainActivity activity;

    ShareClickListener(SmallGameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, 21149, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, 21149, new Class[]{View.class}, Void.TYPE);
        } else {
            this.activity.onFriendClick(view);
        }
    }
}
