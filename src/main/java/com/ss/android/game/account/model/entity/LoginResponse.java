/*
 * Gson model of a login reply: status message, session key and the profile under "data".
 */
package com.ss.android.game.account.model.entity;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("message")
    public String message;

    @SerializedName("session_key")
    public String sessionKey;

    @SerializedName("data")
    public Profile data;
}
