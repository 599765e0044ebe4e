/*
 * Lets CrashMonitor report crashes to the application through one shared listener object that
 * keeps no per-call data.
 */
package com.ss.android.article.lite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.crash.CrashMonitor;

/**
 * Crash listener that hands the crash string to ArticleApplication.onJavaCrash;
 * CrashLogHandler is the sibling that calls onAnrCrash.
 */
public final class CrashReportHandler implements CrashMonitor.CrashListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The shared instance; nothing else can construct one because the constructor is private.
     */
    static final CrashMonitor.CrashListener instance = new CrashReportHandler();

    private CrashReportHandler() {
    }

    @Override // com.ss.android.article.common.crash.CrashMonitor.CrashListener
    public void onCrash(String message) {
        // A supported patch redirect handles the message in place of onJavaCrash; otherwise the
        // message reaches the application unchanged.
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13261, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 13261, new Class[]{String.class}, Void.TYPE);
        } else {
            ArticleApplication.onJavaCrash(message);
        }
    }
}
