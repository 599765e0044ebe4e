/*
 * Runs IM and long-connection setup once an activity is about to draw: addPreDrawListener hooks an
 * ActivityPreDrawListener into the window, which later calls startPlugin and then onAppStart.
 * startPlugin creates the IM plugin with the shared callback when settings enable it. onAppStart
 * initialises the plugin, sends an IM login when the IM service reports offline, and reconnects
 * the channel tracked by WsChannelState when it is not connected.
 */
package com.ss.android.article.lite.startup;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.article.common.monitor.exception.ExceptionReporter;
import com.bytedance.common.newmedia.wschannel.WsAppManager;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.article.common.wschannel.FrontierManager;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.newmedia.im.ImPlugin;
import com.ss.android.newmedia.im.ImPluginCallback;
import com.ss.android.newmedia.settings.ImPluginSettings;
import com.ss.android.newmedia.settings.ImSettings;

public class StartupTasks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single callback object is shared by all startPlugin calls, so repeated starts register the
     * same instance.
     */
    static ImPluginCallback listener = new ImStartupCallback();

    public static void startPlugin() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 13304, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 13304, new Class[0], Void.TYPE);
        } else if (ImPluginSettings.getInstance().isEnabled()) {
            try {
                ImPlugin imPlugin = ServiceLocator.getOrProxy(ImPlugin.class);
                // A null lookup result skips both onCreate and registerObserver.
                if (imPlugin != null) {
                    imPlugin.onCreate(listener);
                    imPlugin.registerObserver();
                }
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static void onAppStart(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 13305, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 13305, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Either lookup may return null; init still runs for a non-null plugin even when the
        // client is missing.
        ImPlugin imPlugin = ServiceLocator.getOrLoad(ImPlugin.class);
        IIMClient imClient = ServiceLocator.getOrLoad(IIMClient.class);
        initPluginInstance(imPlugin);
        // Login is sent only when both services exist and the IM SDK service is not online, with
        // the game account user ID, the stored IM token and the AppLog device ID.
        if (!(imPlugin == null || imClient == null || imClient.getService(IIMSDKService.class).isIMOnline())) {
            imPlugin.imLoginNotify(GameAccountManager.getInstance().getUserId(), ImSettings.getImToken(), AppLog.getDeviceId());
        }
        // When the channel is down, the plugin-download hook runs, then observers of the
        // "frontier_urls" preference URI are notified, and only then does FrontierManager connect.
        if (!WsChannelState.isConnected()) {
            WsAppManager.getInstance().onPluginDownload(context);
            context.getContentResolver().notifyChange(WsChannelState.getWsDepend().getPrefUri(context, "frontier_urls", String.class), null);
            FrontierManager.getInstance().connect();
        }
    }

    private static void initPluginInstance(ImPlugin imPlugin) {
        if (PatchProxy.isSupport(new Object[]{imPlugin}, null, changeQuickRedirect, true, 13306, new Class[]{ImPlugin.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imPlugin}, null, changeQuickRedirect, true, 13306, new Class[]{ImPlugin.class}, Void.TYPE);
        } else if (imPlugin != null) {
            imPlugin.init();
        }
    }

    public static void addPreDrawListener(Activity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{activity, view}, null, changeQuickRedirect, true, 13307, new Class[]{Activity.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, view}, null, changeQuickRedirect, true, 13307, new Class[]{Activity.class, View.class}, Void.TYPE);
            return;
        }
        activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ActivityPreDrawListener(activity, view));
    }
}
