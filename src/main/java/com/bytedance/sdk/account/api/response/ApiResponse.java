package com.bytedance.sdk.account.api.response;

/**
 * Response of a mobile (SMS) call, with its parsed result.
 */
public class ApiResponse<T> extends com.bytedance.sdk.account.api.call.ApiResponse {
    public T result;

    public ApiResponse(boolean success, int api) {
        super(success, api);
    }

    public ApiResponse(boolean success, int api, T result) {
        super(success, api);
        this.result = result;
    }
}
