/*
 * Checked-change listener that saves the switch's checked state as the agree flag through
 * AppSwitches.setAgreeChecked, using the application context. Its body matches
 * NightModeSwitchListener's.
 */
package com.ss.android.newmedia.activity;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.AppSwitches;

/**
 * Writes the switch state to AppSwitches every time it changes.
 */
public class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;

    SettingSwitchListener(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // For the patch hook, the boolean is boxed as a Byte of 1 or 0, while the declared type is
        // Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18802, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18802, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // Saved on every toggle with no debounce, so the last position of the switch is the
            // stored one.
            AppSwitches.setAgreeChecked(activity.getApplicationContext(), isChecked);
        }
    }
}
