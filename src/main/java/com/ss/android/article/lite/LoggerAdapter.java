package com.ss.android.article.lite;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.agilelogger.AgileLogger;

/**
 * Forwards Logger output to AgileLogger only while Logger.getLevel() is at or below each method's
 * cut-off: d 4, both w 5, i and e 6. For example, level 5 drops d and keeps w, i and e; level 7
 * drops everything.
 */
public class LoggerAdapter extends Logger.Printer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ArticleApplication app;

    LoggerAdapter(ArticleApplication articleApplication) {
        this.app = articleApplication;
    }

    @Override // com.bytedance.common.utility.Logger.Printer
    public void d(String str, String str2) {
        // A patch installed for any of these methods runs in its place and skips the level check.
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, 13271, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, 13271, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (Logger.getLevel() > 4) {
        } else {
            AgileLogger.d(str, str2);
        }
    }

    @Override // com.bytedance.common.utility.Logger.Printer
    public void e(String str, String str2, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{str, str2, th}, this, changeQuickRedirect, false, 13272, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, th}, this, changeQuickRedirect, false, 13272, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (Logger.getLevel() > 6) {
        } else {
            AgileLogger.e(str, str2, th);
        }
    }

    @Override // com.bytedance.common.utility.Logger.Printer
    public void i(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, 13273, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, 13273, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (Logger.getLevel() > 6) {
        } else {
            // i shares the error cut-off of 6, so info messages still pass at level 6 when
            // warnings do not.
            AgileLogger.i(str, str2);
        }
    }

    @Override // com.bytedance.common.utility.Logger.Printer
    public void w(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, 13274, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, 13274, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (Logger.getLevel() > 5) {
        } else {
            AgileLogger.w(str, str2);
        }
    }

    @Override // com.bytedance.common.utility.Logger.Printer
    public void w(String str, String str2, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{str, str2, th}, this, changeQuickRedirect, false, 13275, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, th}, this, changeQuickRedirect, false, 13275, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (Logger.getLevel() > 5) {
        } else {
            // The Throwable is passed through as given; the level check matches the two-argument
            // w.
            AgileLogger.w(str, str2, th);
        }
    }
}
