// Stand-in for the maker's splash-ad SDK (com.ss.android.ad.splash): read-only view of the splash settings.
package com.ss.android.ad.splash;

public class SplashAdConfig {
    private final SplashAdManager manager;

    SplashAdConfig(SplashAdManager manager) {
        this.manager = manager;
    }

    public boolean isEnabled() {
        return manager.isEnabled();
    }

    public int getShowLimit() {
        return manager.getShowLimit();
    }

    public long getCacheExpireTime() {
        return manager.getCacheExpireTime();
    }
}
