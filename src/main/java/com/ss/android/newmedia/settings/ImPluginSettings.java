package com.ss.android.newmedia.settings;

import android.content.Context;

import com.ss.android.common.app.AppContext;

/**
 * Server switch of the IM plugin ("im_plugin_enabled" in "app_setting"); on unless the server
 * turned it off.
 */
public class ImPluginSettings {
    private static final ImPluginSettings instance = new ImPluginSettings();

    public static ImPluginSettings getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        Context context = AppContext.getAppContext();
        return context == null || context.getSharedPreferences("app_setting", Context.MODE_PRIVATE)
                .getBoolean("im_plugin_enabled", true);
    }
}
