package com.ss.android.common;

/**
 * What the app tells its libraries about itself (app log, plugins, feedback): ids, channel and
 * the version numbers. The Application implements it.
 */
public interface AppInfo {
    int getAid();

    String getAppName();

    String getAppKey();

    String getAppTitle();

    String getChannel();

    String getTweakedChannel();

    String getVersion();

    int getVersionCode();

    int getUpdateVersion();

    int getPackageVersionCode();

    String getPackageVersionName();

    /** The device id the server gave (named apart from the platform's int Context.getDeviceId()). */
    String getAppDeviceId();

    String getSessionId();

    long getAbVersion();

    String getAbClient();

    String getAbFeature();

    String getAbFlags();

    String getAppVersionName();

    int getAppVersionCode();

    int getAppUpdateVersionCode();

    int getManifestVersionCode();
}
