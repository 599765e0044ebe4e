package com.ss.android.monitor.impl;

import com.bytedance.article.common.monitor.MonitorConfigManager;
import com.ss.android.common.monitor.MonitorSetup;

/**
 * The app's monitor depend: reporting starts once the server settings reached MonitorConfigManager.
 */
public class MonitorDependImpl implements MonitorSetup.MonitorDepend {
    @Override
    public boolean isMonitorEnabled() {
        return MonitorConfigManager.getInstance().configApplied;
    }
}
