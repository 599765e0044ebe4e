// Stand-in for TTNet's host configuration (com.bytedance.ttnet.config.AppConfig): filterUrl
// points the app's *.example hosts at the local replacement server (com.ss.android.common.util.HostSetting).
package com.bytedance.ttnet.config;

import android.content.Context;

import com.ss.android.common.util.HostSetting;

public class AppConfig {
    private static volatile AppConfig sInstance;

    private AppConfig(Context context) {
    }

    public static AppConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) sInstance = new AppConfig(context);
            }
        }
        return sInstance;
    }

    public String filterUrl(String url) {
        return HostSetting.rewrite(url);
    }
}
