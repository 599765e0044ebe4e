/*
 * Opens a route by creating its target class reflectively and passing it the route's intent, so a
 * target such as DialogManager runs code instead of starting an activity.
 */
package com.ss.android.smallgame.notify;

import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;
import com.bytedance.router.route.BaseRoute;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NotifyRoute extends BaseRoute {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface RouteHandler {
        void handle(Context context, Intent intent);
    }

    @Override
    public void open(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 21363, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 21363, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        String className = getTargetClassName();
        try {
            // The target needs a public no-arg constructor. A target that is not a RouteHandler is
            // created and then ignored.
            Object newInstance = Class.forName(className).newInstance();
            if (newInstance instanceof RouteHandler) {
                ((RouteHandler) newInstance).handle(context, getRouteIntent().getIntent());
            }
        } catch (Exception e) {
            // Any failure, such as an unknown class name or an exception inside handle, is only
            // logged, so open never throws.
            Logger.e("NotifyRoute", e.getMessage());
        }
    }
}
