/*
 * Runnable that starts RetryService so that it re-runs queries for the letters indexer's retry
 * list. Any Throwable from starting the service is caught and dropped.
 */
package com.ss.android.im.service;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;

public class IMQueryUserModelRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17414, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17414, new Class[0], Void.TYPE);
            return;
        }
        Context appContext = AppContext.getContext();
        try {
            // The action must be RetryService.ACTION_IM, or the service ignores the intent.
            appContext.startService(new Intent(appContext, RetryService.class).setAction(RetryService.ACTION_IM));
        } catch (Throwable e) {
        }
    }
}
