/*
 * Gson-mapped reply holding an error number and a bind flag read from the JSON keys err_no and
 * bind_mobile.
 */
package com.ss.android.article.common.exposed.publish;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BindPhoneData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("err_no")
    private int mErrorNo;
    @SerializedName("bind_mobile")
    private int mBindMobile;

    public boolean needBindMobile() {
        // True only for exactly 1; any other value, including 0 when the key is absent, gives
        // false.
        return mBindMobile == 1;
    }

    public int getErrorNo() {
        return mErrorNo;
    }
}
