package com.ss.android.chat.client.im;

import org.json.JSONObject;

/**
 * Monitor hook the app registers with IIMSDKService.regIMLog: command errors and performance
 * items.
 */
public interface IMLogMonitor {
    void monitorCMDError(int cmd, int code, String msg, JSONObject params);

    void monitorPerformanceWithItem(JSONObject params);
}
