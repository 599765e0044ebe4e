package com.ss.android.newmedia;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

/**
 * Mirrors the app log events into the debug log of the main process.
 */
class AppLogEventListener implements AppLog.EventListener {
    private final NewMediaApplication app;

    AppLogEventListener(NewMediaApplication app) {
        this.app = app;
    }

    @Override
    public void onEvent(String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        if (Logger.debug()) {
            Logger.d("AppLog", category + " " + tag + " " + label + " " + value + " " + extValue
                    + (extJson != null ? " " + extJson : ""));
        }
    }
}
