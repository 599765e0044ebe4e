/*
 * Runnable that SystemPropertyHelper.getUserAgent posts to the main looper. It fills the shared
 * user agent field on that thread, then releases the latch the posting thread waits on.
 */
package com.bytedance.common.antifraud.functionlality;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CountDownLatch;

public final class UserAgentTask implements Runnable {
    // Hotfix hook; when a patch is installed, calls are dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    final Context appContext;
    final CountDownLatch doneLatch;

    UserAgentTask(Context context, CountDownLatch latch) {
        this.appContext = context;
        this.doneLatch = latch;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 822, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 822, new Class[0], void.class);
            return;
        }
        SystemPropertyHelper.initUserAgent(this.appContext);
        // Counts down only after initUserAgent returns, so the value it wrote is visible to the
        // thread released from await.
        this.doneLatch.countDown();
    }
}
