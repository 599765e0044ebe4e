package com.ss.android.common.smallgame.network;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the game server's JSON answers: {"error_no": 0, "message": "...", "data": ...}. An
 * error_no of 0 means success; data is the payload.
 */
public class SGNetworkResponse<T> {
    @SerializedName("error_no")
    public int error_no;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;

    public int getError_no() {
        return error_no;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
