/*
 * Receives IM plugin callbacks, registered through StartupTasks.startPlugin, and turns them into
 * app events. A state change is broadcast as an empty UserStateEvent on MessageBus. Readiness
 * triggers a list query for a logged-in user, followed by the same broadcast.
 */
package com.ss.android.article.lite.startup;

import com.bytedance.article.common.monitor.exception.ExceptionReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.newmedia.im.ImPlugin;
import com.ss.android.newmedia.im.ImPluginCallback;

public final class ImStartupCallback implements ImPluginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    ImStartupCallback() {
    }

    @Override
    public void onStateChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13308, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13308, new Class[0], Void.TYPE);
            return;
        }
        MessageBus.post(new UserStateEvent());
    }

    @Override
    public void onReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13309, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13309, new Class[0], Void.TYPE);
            return;
        }
        // Exceptions from the lookup, the login checks or the query are reported instead of
        // thrown, so they do not escape into the plugin that invoked the callback.
        try {
            ImPlugin imPlugin = ServiceLocator.get(ImPlugin.class);
            // The plugin may be absent, and a user counts only when logged in with a positive user
            // ID; otherwise nothing is queried or posted.
            if (imPlugin != null && AccountManager2.getInstance().isLogin() && AccountManager2.getInstance().getUserId() > 0) {
                imPlugin.queryList();
                onStateChanged();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
