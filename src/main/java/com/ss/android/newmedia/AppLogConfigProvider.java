package com.ss.android.newmedia;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The app log configuration the server last sent ("app_log_config" in "app_setting"), or null.
 */
class AppLogConfigProvider implements com.ss.android.common.applog.AppLog.ConfigProvider {
    private final NewMediaApplication app;

    AppLogConfigProvider(NewMediaApplication app) {
        this.app = app;
    }

    @Override
    public JSONObject getConfig() {
        String value = app.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getString("app_log_config", "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            return null;
        }
    }
}
