package com.ss.android.newmedia.activity;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.AppConfig2;

/**
 * Writes the switch state to AppConfig2 every time it changes.
 */
public class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;

    SettingSwitchListener(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The patch hook boxes the boolean as a Byte of 1 or 0, while the declared type stays
        // Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18802, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18802, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // Every change is written, with no check against the stored value.
            AppConfig2.setOptionEnabled(activity.getApplicationContext(), b);
        }
    }
}
