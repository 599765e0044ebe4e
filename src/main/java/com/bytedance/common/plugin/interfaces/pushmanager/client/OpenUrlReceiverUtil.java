/*
 * Holds one process-wide HttpMonitorServerWorker in a static field. setHttpMonitorServerWorker
 * stores it, and getHttpMonitorServerWorker returns the latest one, or null before any set.
 */
package com.bytedance.common.plugin.interfaces.pushmanager.client;

import com.bytedance.common.plugin.interfaces.pushmanager.HttpMonitorServerWorker;
import com.meituan.robust.ChangeQuickRedirect;

public class OpenUrlReceiverUtil {
    public static final String OPEN_URL_ACTION = "com.ss.android.action.openurl";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A later set replaces the earlier worker; the field is neither volatile nor guarded by a
     * lock.
     */
    private static HttpMonitorServerWorker sHttpMonitorServerWorker;
    private static final String TAG = OpenUrlReceiverUtil.class.getSimpleName();

    public static void setHttpMonitorServerWorker(HttpMonitorServerWorker httpMonitorServerWorker) {
        sHttpMonitorServerWorker = httpMonitorServerWorker;
    }

    public static HttpMonitorServerWorker getHttpMonitorServerWorker() {
        return sHttpMonitorServerWorker;
    }
}
