/*
 * Starts launch crash monitoring at most once: init builds a CrashListenerHub and a monitor from
 * CrashMonitorFactory, links them and starts the monitor, and registerCallback adds callbacks to
 * that hub. Each method first asks PatchProxy whether a patch handles the call; if so, it
 * dispatches there and skips its own body.
 */
package com.bytedance.article.common.launchcrash;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LaunchCrashMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the first successful init and never cleared here, so later init calls do nothing.
     */
    private static boolean initialized;
    private static CrashMonitorHandle monitor = null;
    private static CrashListenerHub listenerHub = null;

    public static void init(Context context, CrashMonitorFactory.DeviceInfoProvider deviceInfoProvider) {
        if (PatchProxy.isSupport(new Object[]{context, deviceInfoProvider}, null, changeQuickRedirect, true, 252, new Class[]{Context.class, CrashMonitorFactory.DeviceInfoProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, deviceInfoProvider}, null, changeQuickRedirect, true, 252, new Class[]{Context.class, CrashMonitorFactory.DeviceInfoProvider.class}, Void.TYPE);
        } else if (context != null && deviceInfoProvider != null) {
            // The hub and the monitor both get the application context, not the one passed in.
            Context applicationContext = context.getApplicationContext();
            if (canInit(applicationContext, deviceInfoProvider)) {
                initialized = true;
                listenerHub = new CrashListenerHub(applicationContext);
                monitor = CrashMonitorFactory.create(applicationContext, deviceInfoProvider);
                // The hub is attached before start, so the monitor already has its listener target
                // when it starts.
                monitor.setListenerHub(listenerHub);
                monitor.start(applicationContext);
            }
        }
    }

    public static void registerCallback(LaunchCallback launchCallback) {
        if (PatchProxy.isSupport(new Object[]{launchCallback}, null, changeQuickRedirect, true, 253, new Class[]{LaunchCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{launchCallback}, null, changeQuickRedirect, true, 253, new Class[]{LaunchCallback.class}, Void.TYPE);
        } else if (launchCallback != null && listenerHub != null) {
            listenerHub.addCallback(launchCallback);
        }
    }

    private static boolean canInit(Context context, CrashMonitorFactory.DeviceInfoProvider deviceInfoProvider) {
        return context != null && deviceInfoProvider != null && !initialized;
    }
}
