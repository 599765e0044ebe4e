package com.bytedance.common.plugin.interfaces.wschannel;

/**
 * The app parameters a long connection is opened with.
 */
public interface IBaseWsApp {
    String getAppVersion();

    int getAppId();

    String getDeviceId();

    String getInstallId();

    String getSessionId();
}
