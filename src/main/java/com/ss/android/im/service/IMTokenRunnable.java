/*
 * Runnable that starts TokenService, which then sends an IM login notice for the current user and
 * device. Any Throwable from starting the service is caught and dropped.
 */
package com.ss.android.im.service;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;

public class IMTokenRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17415, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17415, new Class[0], Void.TYPE);
            return;
        }
        Context appContext = AppContext.getContext();
        try {
            // The action must be TokenService.ACTION_IM, or the service does nothing.
            appContext.startService(new Intent(appContext, TokenService.class).setAction(TokenService.ACTION_IM));
        } catch (Throwable e) {
        }
    }
}
