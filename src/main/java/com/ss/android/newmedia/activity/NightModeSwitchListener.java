/*
 * Checked-change listener that saves a switch's state through AppSwitches.setAgreeChecked, using
 * the application context rather than the activity. Its body is the same as
 * SettingSwitchListener's; only the patch hook differs.
 */
package com.ss.android.newmedia.activity;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.AppSwitches;

/**
 * Writes the checked state through AppSwitches.setAgreeChecked on every change.
 */
public class NightModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;

    NightModeSwitchListener(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // For the patch hook, the boolean is boxed as a Byte of 1 or 0, while the declared
        // parameter type is Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18804, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18804, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // The application context is used, so the activity itself is not passed to
            // AppSwitches.
            AppSwitches.setAgreeChecked(activity.getApplicationContext(), isChecked);
        }
    }
}
