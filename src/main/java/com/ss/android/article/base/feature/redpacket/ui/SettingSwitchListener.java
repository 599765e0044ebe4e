/*
 * Handles the task switch on the settings screen: turning it on or off sets both the task and
 * award settings to the same value, mirrors the award switch view, and logs the new status.
 */
package com.ss.android.article.base.feature.redpacket.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.setting.AppSwitchSettings;
import com.ss.android.common.ui.view.SwitchButton;
import com.ss.android.common.util.EventLogger;

public class SettingSwitchListener implements SwitchButton.OnCheckStateChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    final RedPacketSettingActivity settingActivity;

    SettingSwitchListener(RedPacketSettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public boolean onCheckStateChanged(SwitchButton buttonView, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this,
                patchRedirect, false, 10442, new Class[]{SwitchButton.class, boolean.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{buttonView,
                            new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect,
                    false, 10442, new Class[]{SwitchButton.class, boolean.class}, boolean.class);
        }
        // The task flag is written first, so any check of isRedPacketTaskSwitch made while the
        // award view is updated already sees the new value; turning the task switch off therefore
        // also turns the award off.
        AppSwitchSettings.getInstance().setRedPacketTaskSwitch(isChecked);
        AppSwitchSettings.getInstance().setRedPacketAwardSwitch(isChecked);
        settingActivity.taskSwitch.setChecked(isChecked);

        EventLogger.onEvent("task_switch_status", "status", isChecked ? "on" : "off");
        return true;
    }
}
