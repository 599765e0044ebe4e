package com.ss.android.im.api;

import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of the game-invite API: err_no (0 = success), message, data.
 */
public class IMResponseModel<T> {
    @SerializedName("err_no")
    private int errNo;
    @SerializedName(value = "message", alternate = {"status"})
    private String status;
    @SerializedName("data")
    private T data;

    public boolean isApiSuccess() {
        return errNo == 0;
    }

    public int getErrNo() {
        return errNo;
    }

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
