/*
 * Holds the error fields shared by JSON responses; Gson fills errorCode, errTips and message from
 * the err_no, err_tips and message keys.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZhenzhenResponseBase<T> implements Serializable {
    private static final long serialVersionUID = -5969645524549374457L;

    @SerializedName("err_no")
    public int errorCode;

    @SerializedName("err_tips")
    public String errTips;

    @SerializedName("message")
    public String message;

}
