/*
 * Forwards clicks on a view in the push management screen to that activity's back-click handler,
 * passing the clicked view through.
 */
package com.ss.android.smallgame.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushManageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held for the listener's lifetime so each click reaches the same activity instance.
     */
    private final SGPushManageActivity activity;

    PushManageClickListener(SGPushManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An installed hot patch for this method replaces the forwarding below.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21408, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21408, new Class[]{View.class}, Void.TYPE);
            return;
        }
        activity.onBackClick(v);
    }
}
