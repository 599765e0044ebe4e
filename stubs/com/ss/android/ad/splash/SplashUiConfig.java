// Stand-in for the maker's splash-ad SDK (com.ss.android.ad.splash): logo and theme of the splash-ad screen.
package com.ss.android.ad.splash;

public class SplashUiConfig {
    private int logoResId;
    private int themeResId;

    public SplashUiConfig setLogoResId(int logoResId) {
        this.logoResId = logoResId;
        return this;
    }

    public SplashUiConfig setThemeResId(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public int getThemeResId() {
        return themeResId;
    }
}
