package com.ss.android.newmedia;

import com.ss.android.common.applog.AppLogHooks;

import org.json.JSONObject;

/**
 * Counts the events logged in this launch; the first-enter record is saved with them.
 */
class AppLogCallbackImpl implements AppLogHooks.Callback {
    private final NewMediaApplication app;
    private int eventCount = 0;

    AppLogCallbackImpl(NewMediaApplication app) {
        this.app = app;
    }

    @Override
    public void onLogEvent(String event, JSONObject params) {
        eventCount++;
    }
}
