package com.ss.android.newmedia.plugin;

import com.ss.android.common.AppInfo;

/**
 * Builds the host depend for plugins from the app's info. The values are read when asked for,
 * because the depend is made in the application's constructor, before versions are loaded.
 */
public class PluginDependFactory {

    public interface PluginDepend {
        int getAid();

        String getChannel();

        int getVersionCode();

        String getDeviceId();
    }

    public static PluginDepend create(final AppInfo appInfo) {
        return new PluginDepend() {
            @Override
            public int getAid() {
                return appInfo.getAid();
            }

            @Override
            public String getChannel() {
                return appInfo.getChannel();
            }

            @Override
            public int getVersionCode() {
                return appInfo.getVersionCode();
            }

            @Override
            public String getDeviceId() {
                return appInfo.getAppDeviceId();
            }
        };
    }
}
