/*
 * Switch listener bound to one SettingViewHolder and one kind string, either "push", "check_in" or
 * "task" as chosen in updateSwitch. It forwards each toggle to the holder's onSwitchChanged
 * together with that kind.
 */
package com.ss.android.smallgame.setting;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public static ChangeQuickRedirect changeRedirect;
    private final SettingViewHolder holder;
    private final String kind;

    CheckedChangeListener(SettingViewHolder holder, String kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy, and a registered patch handles
        // the toggle instead of the holder.
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 21463, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 21463, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        holder.onSwitchChanged(kind, buttonView, isChecked);
    }
}
