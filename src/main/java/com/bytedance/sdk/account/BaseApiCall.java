package com.bytedance.sdk.account;

import com.bytedance.sdk.account.api.call.ApiResponse;

/**
 * Base of a typed account call: R is the response handed to the caller, T the parsed data.
 */
public abstract class BaseApiCall<R extends ApiResponse, T> {
    protected abstract R transformResponse(boolean success, T data);
}
