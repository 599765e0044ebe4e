/*
 * Routes one kind of CrashMonitor callback into the application through a single shared listener,
 * checking for a patch redirect first.
 */
package com.ss.android.article.lite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.crash.CrashMonitor;

/**
 * Crash listener that hands the crash string to ArticleApplication.onAnrCrash;
 * CrashReportHandler is the sibling that calls onJavaCrash.
 */
public final class CrashLogHandler implements CrashMonitor.CrashListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only instance, since the constructor is private.
     */
    static final CrashMonitor.CrashListener instance = new CrashLogHandler();

    private CrashLogHandler() {
    }

    @Override // com.ss.android.article.common.crash.CrashMonitor.CrashListener
    public void onCrash(String message) {
        // When a patch redirect applies, the dispatched call replaces the forward to onAnrCrash,
        // and this body does not notify the application.
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13262, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 13262, new Class[]{String.class}, Void.TYPE);
        } else {
            ArticleApplication.onAnrCrash(message);
        }
    }
}
