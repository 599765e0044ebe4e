/*
 * Click listener that passes each click on to the owning DevelopActivity's saveSettings, unless a
 * patch registered with PatchProxy takes over the call first.
 */
package com.ss.android.smallgame.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeRedirect;
    private final DevelopActivity activity;

    ActivityClickListener(DevelopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy reports a patch for this method, the patched version runs and
        // saveSettings is not called.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, 21390, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, 21390, new Class[]{View.class}, Void.TYPE);
        } else {
            activity.saveSettings(v);
        }

    }
}
