// Stand-in for the maker's splash-ad SDK (com.ss.android.ad.splash): holds the app's splash-ad
// setup. This stand-in serves no ads: hasSplashAdNow() is always false, so the app goes straight on.
package com.ss.android.ad.splash;

public class SplashAdManager {
    private SplashAdEventListener eventListener;
    private SplashImageDisplay imageLoader;
    private SplashAdNetwork network;
    private boolean enabled;
    private AppInfo appInfo;
    private long cacheExpireTime;
    private int showLimit;
    private boolean testMode;

    public SplashAdManager setEventListener(SplashAdEventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    public SplashAdManager setImageLoader(SplashImageDisplay imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public SplashAdManager setNetwork(SplashAdNetwork network) {
        this.network = network;
        return this;
    }

    public SplashAdManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SplashAdManager setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        return this;
    }

    public SplashAdManager setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
        return this;
    }

    public SplashAdManager setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        return this;
    }

    public SplashAdManager setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public SplashAdEventListener getEventListener() {
        return eventListener;
    }

    public SplashImageDisplay getImageLoader() {
        return imageLoader;
    }

    public SplashAdNetwork getNetwork() {
        return network;
    }

    public boolean hasSplashAdNow() {
        return false;
    }
}
