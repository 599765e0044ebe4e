package com.ss.android.account.model;

/**
 * The app id the passport requests carry.
 */
public class SpipeCore {
    private static volatile String appId = "";

    public static void setAppId(String id) {
        appId = id != null ? id : "";
    }

    public static String getAppId() {
        return appId;
    }
}
