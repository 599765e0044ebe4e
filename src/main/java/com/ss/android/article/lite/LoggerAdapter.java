/*
 * Forwards Logger output to AgileLogger and drops each message when Logger.getLevel() is above
 * that method's cutoff. Each method checks for a patch redirect first, then compares the level,
 * then passes its arguments unchanged. Debug is dropped above 4, warnings above 5, and info and
 * errors above 6.
 */
package com.ss.android.article.lite;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.agilelogger.AgileLogger;

public class LoggerAdapter extends Logger.Printer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored at construction; no method reads it.
     */
    final ArticleApplication app;

    LoggerAdapter(ArticleApplication app) {
        this.app = app;
    }

    @Override // com.bytedance.common.utility.Logger.Printer
    public void d(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13271, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13271, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (Logger.getLevel() > 4) {
        } else {
            AgileLogger.d(tag, msg);
        }
    }

    @Override // com.bytedance.common.utility.Logger.Printer
    public void e(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13272, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13272, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (Logger.getLevel() > 6) {
        } else {
            AgileLogger.e(tag, msg, tr);
        }
    }

    @Override // com.bytedance.common.utility.Logger.Printer
    public void i(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13273, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13273, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (Logger.getLevel() > 6) {
        } else {
            AgileLogger.i(tag, msg);
        }
    }

    @Override // com.bytedance.common.utility.Logger.Printer
    public void w(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13274, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13274, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (Logger.getLevel() > 5) {
        } else {
            AgileLogger.w(tag, msg);
        }
    }

    @Override // com.bytedance.common.utility.Logger.Printer
    public void w(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13275, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13275, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (Logger.getLevel() > 5) {
        } else {
            AgileLogger.w(tag, msg, tr);
        }
    }
}
