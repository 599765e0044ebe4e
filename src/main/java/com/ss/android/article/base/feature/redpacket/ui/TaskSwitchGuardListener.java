/*
 * Guards the award switch on the settings screen: it may only be turned on while the task setting
 * is on, and otherwise the change is refused and undone shortly after.
 */
package com.ss.android.article.base.feature.redpacket.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.setting.AppSwitchSettings;
import com.ss.android.common.ui.view.SwitchButton;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;

public class TaskSwitchGuardListener implements SwitchButton.OnCheckStateChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    final RedPacketSettingActivity settingActivity;

    TaskSwitchGuardListener(RedPacketSettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public boolean onCheckStateChanged(SwitchButton buttonView, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this,
                patchRedirect, false, 10441, new Class[]{SwitchButton.class, boolean.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{buttonView,
                            new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect,
                    false, 10441, new Class[]{SwitchButton.class, boolean.class}, boolean.class);
        }
        // Turning on with the task setting off shows a prompt to enable the task switch first,
        // stores nothing and asks the activity handler to uncheck the view 500 ms later; turning
        // off is always stored.
        if (isChecked && !AppSwitchSettings.getInstance().isRedPacketTaskSwitch()) {
            ToastUtils.showToast(settingActivity, "请先打开任务开关");
            settingActivity.handler.sendEmptyMessageDelayed(1, 500);
            return true;
        } else {
            AppSwitchSettings.getInstance().setRedPacketAwardSwitch(isChecked);
            // The event is only logged for changes that were stored.
            EventLogger.onEvent("toast_switch_status", "status", isChecked ? "on" : "off");
        }
        return true;
    }
}
