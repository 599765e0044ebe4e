/*
 * A Runnable that calls the application's onAppReady when run, unless a patch redirect takes the
 * call; it holds only the application passed in.
 */
package com.ss.android.article.lite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StartupTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ArticleApplication app;

    StartupTask(ArticleApplication articleApplication) {
        this.app = articleApplication;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13263, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13263, new Class[0], Void.TYPE);
        } else {
            // Runs on whatever thread executes this Runnable.
            this.app.onAppReady();
        }
    }
}
