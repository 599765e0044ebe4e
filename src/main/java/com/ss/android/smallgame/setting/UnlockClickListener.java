/*
 * Hidden unlock gesture: rapid taps are counted in fields on the activity, and reaching five taps
 * in a burst replaces the version text with debug info and turns debug mode on.
 */
package com.ss.android.smallgame.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnlockClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    final SGSettingActivity activity;

    UnlockClickListener(SGSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21442, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21442, new Class[]{View.class}, Void.TYPE);
        } else {
            // Once debug mode is on, further taps are ignored.
            if (activity.debugEnabled) {
                return;
            }
            long now = System.currentTimeMillis();
            // A gap of 1000 ms or more restarts the count at 1, while a zero lastClickTime counts
            // as no previous tap and just increments; taps 400 ms apart add one each until the
            // count reaches 5.
            if (now - activity.lastClickTime >= 1000 && 0 != activity.lastClickTime) {
                activity.clickCount = 1;
            } else {
                activity.clickCount++;
            }
            if (activity.clickCount >= 5) {
                String info = activity.buildDebugInfo();
                activity.versionText.setText(info);
                activity.debugEnabled = true;
            }
            activity.lastClickTime = now;
        }
    }
}
