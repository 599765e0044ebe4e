/*
 * Connects DoraPlatform's fatal-error callback to the application, and a patch redirect can
 * replace the forwarding body.
 */
package com.ss.android.article.lite;

import com.bytedance.dora.DoraPlatform;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless handler that forwards every fatal error string from DoraPlatform to
 * ArticleApplication.reportDoraFatalError.
 */
public final class FatalErrorReporter implements DoraPlatform.FatalErrorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single instance shared by every caller; the private constructor blocks others.
     */
    static final DoraPlatform.FatalErrorHandler instance = new FatalErrorReporter();

    private FatalErrorReporter() {
    }

    @Override // com.bytedance.dora.DoraPlatform.FatalErrorHandler
    public void handle(String message) {
        // When the redirect applies, the dispatched call runs and reportDoraFatalError is skipped
        // for this message.
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13265, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 13265, new Class[]{String.class}, Void.TYPE);
        } else {
            ArticleApplication.reportDoraFatalError(message);
        }
    }
}
