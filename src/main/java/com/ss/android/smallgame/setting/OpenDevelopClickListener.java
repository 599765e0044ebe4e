/*
 * Click handler that forwards each view click to SGSettingActivity.openDevelop, passing the
 * clicked view along; its only state is the activity reference.
 */
package com.ss.android.smallgame.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OpenDevelopClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SGSettingActivity activity;

    OpenDevelopClickListener(SGSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A registered PatchProxy patch replaces the whole handler, so openDevelop is skipped in
        // that case.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21436, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21436, new Class[]{View.class}, Void.TYPE);
        } else {
            activity.openDevelop(view);
        }
    }
}
