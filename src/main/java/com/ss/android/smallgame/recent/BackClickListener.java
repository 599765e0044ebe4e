/*
 * Back button handler for the recent-players screen: a click finishes the activity passed in at
 * construction, returning to whatever started it.
 */
package com.ss.android.smallgame.recent;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SGRecentActivity activity;

    BackClickListener(SGRecentActivity sGRecentActivity) {
        this.activity = sGRecentActivity;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21371, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21371, new Class[]{View.class}, Void.TYPE);
        } else {
            // Finishing the screen leads to SGRecentActivity.onStop, which logs the stay time.
            this.activity.finish();
        }
    }
}
