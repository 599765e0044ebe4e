/*
 * Gson model of a user reply, of which InitUserCallback reads only the message.
 */
package com.ss.android.game.account.model.entity;

import com.google.gson.annotations.SerializedName;

public class UserResponse {
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public GameUser data;
}
