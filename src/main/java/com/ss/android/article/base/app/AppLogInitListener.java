/*
 * Re-sends the app's report headers each time the monitor config switch changes, but only once
 * AppLog has a device id; BaseApplication.onCreate registers it with MonitorConfigManager in the
 * main process.
 */
package com.ss.android.article.base.app;

import com.bytedance.article.common.monitor.MonitorConfigManager;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.newmedia.NewMediaApplication;

public class AppLogInitListener implements MonitorConfigManager.SwitchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseApplication app;

    AppLogInitListener(BaseApplication baseApplication) {
        this.app = baseApplication;
    }

    @Override
    public void onChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8905, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8905, new Class[0], Void.TYPE);
        } else if (!StringUtils.isEmpty(AppLog.getDeviceId())) {
            NewMediaApplication.reportHeaders();
        }
    }
}
