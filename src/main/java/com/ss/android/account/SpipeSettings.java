package com.ss.android.account;

/**
 * Account settings the server may push (for now only whether WeChat binds at once).
 */
public class SpipeSettings {
    private static volatile SpipeSettings instance;

    public static SpipeSettings getInstance() {
        if (instance == null) {
            synchronized (SpipeSettings.class) {
                if (instance == null) {
                    instance = new SpipeSettings();
                }
            }
        }
        return instance;
    }

    public boolean isWeixinBindImmediately() {
        return AuthSdk.getInstance().isWeixinBindImmediately();
    }

    public void setWeixinBindImmediately(boolean value) {
        AuthSdk.getInstance().setWeixinBindImmediately(value);
    }
}
