/*
 * One push switch that Gson maps to the keys "Status" and "PushType". A status of 1 means enabled.
 */
package com.ss.android.smallgame.setting;

import com.google.gson.annotations.SerializedName;

public class PushSetting2 {

    @SerializedName("Status")
    public int status = 1;
    @SerializedName("PushType")
    public String pushType;

    public PushSetting2(String pushType) {
        this.pushType = pushType;
    }
}
