/*
 * Click listener that passes a click to onSingleClick only if more than clickInterval (500 ms) has
 * passed since the last click it passed on. onClick is final, so subclasses cannot bypass the
 * check.
 */
package com.ss.android.smallgame.common;

import android.os.SystemClock;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;

    final long defaultInterval = 500L;
    private long lastClickTime;
    private long clickInterval = defaultInterval;

    @Override
    public final void onClick(View v) {
        if(PatchProxy.isSupport(new Object[]{v},this,redirect,false,20307,new Class[]{View.class},Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{v},this,redirect,false,20307,new Class[]{View.class},Void.TYPE);
        }
        else {
            long now = SystemClock.elapsedRealtime();
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the check. Dropped
            // clicks leave lastClickTime unchanged, and a click exactly 500 ms later is still
            // dropped.
            if (now - lastClickTime > clickInterval) {
                lastClickTime = now;
                onSingleClick(v);
            }
        }
    }

    public abstract void onSingleClick(View view);
}
