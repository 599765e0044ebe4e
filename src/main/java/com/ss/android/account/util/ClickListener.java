package com.ss.android.account.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a second click arriving within 500 ms of the last handled one, so a
 * double tap does not run an action twice.
 */
public abstract class ClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        doClick(v);
    }

    public abstract void doClick(View v);
}
