/*
 * Gson-mapped reply envelope holding an error number, a message and a payload of type T, which
 * SystemChatApi fills with the message list.
 */
package com.ss.android.im.systemchat;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SystemChatResponse<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The Java field names differ from the JSON keys, and Gson maps them only through these
     * annotations.
     */
    @SerializedName("err_no")
    private int error_no;
    @SerializedName("message")
    private String message;

    @SerializedName(value = "data")
    private T data;

    /**
     * Reads the field mapped from the JSON key message; the accessor name matches neither that key
     * nor the field name.
     */
    public String getErr_message() {
        return message;
    }

    public void setErr_message(String err_message) {
        this.message = err_message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError_no(int error_no) {
        this.error_no = error_no;
    }

    public int getError_no() {
        return error_no;
    }
}
