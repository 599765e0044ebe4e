/*
 * Click listener that passes each click, with its view, to SmallGameMainActivity.onTaskIconClick
 * on the activity given at construction; a Robust patch under id 21148 receives the view instead
 * when one is registered.
 */
package com.ss.android.smallgame.main.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DetailClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final SmallGameMainActivity activity;

    DetailClickListener(SmallGameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, 21148, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, 21148, new Class[]{View.class}, Void.TYPE);
        } else {
            this.activity.onTaskIconClick(view);
        }
    }
}
