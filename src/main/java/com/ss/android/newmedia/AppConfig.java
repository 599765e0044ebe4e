package com.ss.android.newmedia;

import android.content.Context;

import com.ss.android.common.app.AppContext;

/**
 * Library-level config of the newmedia base, kept in "app_setting".
 */
public class AppConfig {
    private static volatile AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The image loader's mode: true for smart mode (image quality follows the network). Off
     * unless the server setting "image_smart_mode" turned it on.
     */
    public boolean getImageConfig() {
        Context context = AppContext.getAppContext();
        return context != null && context.getSharedPreferences("app_setting", Context.MODE_PRIVATE)
                .getBoolean("image_smart_mode", false);
    }
}
