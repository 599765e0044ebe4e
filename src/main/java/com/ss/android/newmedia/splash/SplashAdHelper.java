/*
 * Sets up the splash-ad SDK for the app and exposes its manager and config. initSplashAd
 * initialises SplashAdFactory, then wires this package's event reporter, image loader and network
 * loader into the SplashAdManager along with app identity, cache lifetime and show limit, and
 * finally sets the splash logo and theme. getSplashAdManager and getSplashAdConfig only return
 * what SplashAdFactory holds for the context. processUrl is used by SplashAdNetworkLoader before
 * it builds its request service.
 */
package com.ss.android.newmedia.splash;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ad.splash.AppInfo;
import com.ss.android.ad.splash.SplashAdConfig;
import com.ss.android.ad.splash.SplashAdFactory;
import com.ss.android.ad.splash.SplashAdManager;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.util.UrlUtils;
import com.ss.android.newmedia.AppSwitches;
import com.ss.android.newmedia.NewMediaApplication;
import com.ss.android.newmedia.R;

public class SplashAdHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delegates to UrlUtils.processUrl; SplashAdNetworkLoader.fetchSplashAd applies it to the ad
     * URL before creating the Retrofit service.
     */
    static String processUrl(String url) {
        return PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 19908, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 19908, new Class[]{String.class}, String.class) : UrlUtils.processUrl(url);
    }

    /**
     * Does not call SplashAdFactory.init, so the listener and loaders are only attached to the
     * returned manager once initSplashAd has run.
     */
    public static SplashAdManager getSplashAdManager(@NonNull Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, true, 19904, new Class[]{Context.class}, SplashAdManager.class)) {
            return (SplashAdManager) PatchProxy.accessDispatch(new Object[]{ctx}, null, changeQuickRedirect, true, 19904, new Class[]{Context.class}, SplashAdManager.class);
        }
        return SplashAdFactory.getSplashAdManager(ctx);
    }

    public static SplashAdConfig getSplashAdConfig(@NonNull Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, true, 19905, new Class[]{Context.class}, SplashAdConfig.class)) {
            return (SplashAdConfig) PatchProxy.accessDispatch(new Object[]{ctx}, null, changeQuickRedirect, true, 19905, new Class[]{Context.class}, SplashAdConfig.class);
        }
        return SplashAdFactory.getSplashAdConfig(ctx);
    }

    @WorkerThread
    public static void initSplashAd(@NonNull Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, true, 19906, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ctx}, null, changeQuickRedirect, true, 19906, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The factory is initialised before the manager is fetched and configured by the chain
        // below.
        SplashAdFactory.init(ctx);
        SplashAdManager manager = SplashAdFactory.getSplashAdManager(ctx);
        // 864000000 ms = 10 days
        manager.setEventListener(new SplashAdEventReporter(ctx)).setImageLoader(new SplashImageLoader()).setNetwork(new SplashAdNetworkLoader()).setEnabled(true).setAppInfo(buildAppInfo()).setCacheExpireTime(864000000L).setShowLimit(6);
        // In test mode setShowLimit is called again after the chain, so the limit becomes 2
        // instead of 6.
        if (AppSwitches.getInstance().isTestModeEnabled()) {
            manager.setTestMode(true);
            manager.setShowLimit(2);
        }
        // The UI config is fetched separately from the manager and receives the app's logo
        // drawable and theme style.
        SplashAdFactory.getSplashUiConfig(ctx).setLogoResId(R.drawable.splash_logo).setThemeResId(R.style.splash_theme);
    }

    /**
     * Returns null when NewMediaApplication.getInstance() gives no instance; otherwise the numeric
     * aid is turned into a string, e.g. aid 1234 becomes "1234", and paired with the app name.
     */
    private static AppInfo buildAppInfo() {
        AppInfo appInfo = null;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 19907, new Class[0], AppInfo.class)) {
            return (AppInfo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 19907, new Class[0], AppInfo.class);
        }
        AppContext appContext = NewMediaApplication.getInstance();
        if (appContext != null) {
            appInfo = new AppInfo(new AppInfo.Builder().setAid(String.valueOf(appContext.getAid())).setAppName(appContext.getAppName()));
        }
        return appInfo;
    }
}
