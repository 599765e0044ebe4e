// Stand-in for the maker's splash-ad SDK (com.ss.android.ad.splash): one manager, config and UI
// config per process.
package com.ss.android.ad.splash;

import android.content.Context;

public class SplashAdFactory {
    private static SplashAdManager manager;
    private static SplashAdConfig config;
    private static SplashUiConfig uiConfig;

    public static synchronized void init(Context context) {
        if (manager == null) {
            manager = new SplashAdManager();
            config = new SplashAdConfig(manager);
            uiConfig = new SplashUiConfig();
        }
    }

    public static synchronized SplashAdManager getSplashAdManager(Context context) {
        init(context);
        return manager;
    }

    public static synchronized SplashAdConfig getSplashAdConfig(Context context) {
        init(context);
        return config;
    }

    public static synchronized SplashUiConfig getSplashUiConfig(Context context) {
        init(context);
        return uiConfig;
    }
}
