/*
 * Gives the launch-crash monitor the identifiers it asks for: a fixed app id and the device id
 * that AppLog returns at call time.
 */
package com.ss.android.article.lite;

import com.bytedance.article.common.launchcrash.CrashMonitorFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;

public class LaunchCrashInfoProvider implements CrashMonitorFactory.DeviceInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from construction; neither method uses it.
     */
    final ArticleApplication app;

    LaunchCrashInfoProvider(ArticleApplication articleApplication) {
        this.app = articleApplication;
    }

    @Override // com.bytedance.article.common.launchcrash.CrashMonitorFactory.DeviceInfoProvider
    public int getAid() {
        // Returns the fixed 1288 with no patch check, unlike getDeviceId, so a patch redirect
        // cannot change this value.
        return 1288;
    }

    @Override // com.bytedance.article.common.launchcrash.CrashMonitorFactory.DeviceInfoProvider
    public String getDeviceId() {
        // Read on each call rather than cached, so every call reflects AppLog's value at that
        // moment.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13270, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13270, new Class[0], String.class) : AppLog.getDeviceId();
    }
}
