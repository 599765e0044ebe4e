package com.ss.android.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply wrapper of the account APIs: {"message": "success", "data": {...}} or an error with
 * error_code and description.
 */
public class AccountResponseModel<T> {
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("description")
    private String description;
    @SerializedName("data")
    private T data;

    public boolean isApiSuccess() {
        return "success".equals(message);
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    public T getData() {
        return data;
    }
}
