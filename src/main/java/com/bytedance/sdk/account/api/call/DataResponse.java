package com.bytedance.sdk.account.api.call;

/**
 * Response that carries parsed data.
 */
public class DataResponse<T> extends ApiResponse {
    public T data;

    public DataResponse(boolean success, int api) {
        super(success, api);
    }
}
