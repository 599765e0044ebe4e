/*
 * Connects the mini-app logger interface to the host's Logger utility. Info, error and debug calls
 * are forwarded with the same tag and message, and the three-argument error form also passes the
 * throwable. Each method first lets PatchProxy take the call.
 */
package com.ss.android.appbrand;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tt.miniapphost.AppBrandLogger;

public class HostLogger implements AppBrandLogger.ILogger {
    public static ChangeQuickRedirect patchRedirect;

    final GameAppbrandInitializer host;

    /**
     * Created by GameAppbrandInitializer.createLogger, which passes itself in.
     */
    HostLogger(GameAppbrandInitializer host) {
        this.host = host;
    }

    @Override
    public void logI(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, patchRedirect, false, 15947, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, patchRedirect, false, 15947, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Logger.i(tag, msg);
    }

    @Override
    public void LogE(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, patchRedirect, false, 15948, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, patchRedirect, false, 15948, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Logger.e(tag, msg);
    }

    @Override
    public void LogE(String tag, String msg, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, e}, this, patchRedirect, false, 15949, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, e}, this, patchRedirect, false, 15949, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
            return;
        }
        // The throwable is handed to Logger.e together with the message rather than logged by a
        // separate call.
        Logger.e(tag, msg, e);
    }

    @Override
    public void LogD(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, patchRedirect, false, 15950, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, patchRedirect, false, 15950, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Logger.d(tag, msg);
    }
}
