/*
 * Serializable Gson model holding a display name and a description, read from the JSON keys
 * user_name and user_dec.
 */
package com.ss.android.smallgame.mine.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnloginUserBean implements Serializable {
    @SerializedName("user_name")
    public String mUserName;
    @SerializedName("user_dec")
    public String mUserDes;
}
