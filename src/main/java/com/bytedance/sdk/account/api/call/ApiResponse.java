package com.bytedance.sdk.account.api.call;

import org.json.JSONObject;

/**
 * Result of one account API call. error is the server's error_code (0 on success).
 */
public class ApiResponse {
    public boolean success;
    public int error;
    public String errorMsg;
    public int api;
    /**
     * The whole JSON reply of the server ({"message": ..., "data": ...}), null if none came.
     */
    public JSONObject rawResponse;

    public ApiResponse(boolean success, int api) {
        this.success = success;
        this.api = api;
    }

    @Override
    public String toString() {
        return "ApiResponse{success=" + success + ", error=" + error + ", errorMsg=" + errorMsg + ", raw=" + rawResponse + "}";
    }
}
