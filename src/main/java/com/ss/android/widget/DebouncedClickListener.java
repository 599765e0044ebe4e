/*
 * Drops clicks that come within 500 ms of an accepted one. onClick closes a static gate, posts
 * ClickResetRunnable on the clicked view to reopen it, and then calls the subclass's
 * onThrottledClick. Because the gate is static, one accepted click blocks every listener of this
 * type until the reset runs.
 */
package com.ss.android.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    // Shared by all listeners: after a click, further clicks are ignored for 500 ms.
    static boolean canClick = true;
    private static final Runnable resetTask = new ClickResetRunnable();

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 22425, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 22425, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (canClick) {
            // The gate is closed before the callback runs, so a click fired from inside
            // onThrottledClick is also dropped.
            canClick = false;
            v.postDelayed(resetTask, 500);
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
