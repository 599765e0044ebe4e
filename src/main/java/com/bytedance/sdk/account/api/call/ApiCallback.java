package com.bytedance.sdk.account.api.call;

import org.json.JSONObject;

/**
 * Receives the response of an account call on the main thread.
 */
public abstract class ApiCallback<T extends ApiResponse> {
    public abstract void onResponse(T response);

    /**
     * Extra data for the account monitor; none by default.
     */
    public JSONObject getMonitorData(String event) {
        return null;
    }
}
