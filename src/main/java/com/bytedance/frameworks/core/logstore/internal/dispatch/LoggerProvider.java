/*
 * Hands out one shared root logger, created lazily as a RootLogger on the first request.
 */
package com.bytedance.frameworks.core.logstore.internal.dispatch;

import com.bytedance.frameworks.core.logstore.internal.entity.Logger;
import com.bytedance.frameworks.core.logstore.internal.entity.RootLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoggerProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until getInstance first runs.
     */
    private static Logger instance = null;

    public LoggerProvider() {
    }

    public static Logger getInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3221, new Class[0], Logger.class)) {
            return (Logger)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3221, new Class[0], Logger.class);
        } else {
            // Locking on the class makes concurrent first calls create a single instance, and
            // every later call returns that same object.
            synchronized (LoggerProvider.class) {
                if (instance == null) {
                    instance = new RootLogger();
                }

                return instance;
            }
        }
    }
}
