// Stand-in for the maker's splash-ad SDK (com.ss.android.ad.splash): the app's network layer for splash ads.
package com.ss.android.ad.splash;

public interface SplashAdNetwork {
    SplashAdResponse fetchSplashAd(String url);

    boolean downloadResource(String url, String path, int type);

    boolean sendRequest(String url);
}
