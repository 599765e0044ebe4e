/*
 * Deferred task that builds the fragment's push-guide dialog from the context, position and click
 * listener captured at construction. Nothing is built until run() is called, so whoever holds the
 * runnable decides when the dialog appears.
 */
package com.ss.android.smallgame.main.view;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PostClickRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameCenterFragment fragment;
    private final Context context;
    private final int position;
    private final View.OnClickListener clickListener;

    PostClickRunnable(GameCenterFragment fragment, Context context, int position, View.OnClickListener clickListener) {
        this.fragment = fragment;
        this.context = context;
        this.position = position;
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21092, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21092, new Class[0], void.class);
        } else {
            // All three captured values are passed as they were stored, and the task keeps no
            // other state, so each run builds the dialog again.
            fragment.buildPushGuideDialog(context, position, clickListener);
        }
    }
}
