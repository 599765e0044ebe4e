/*
 * Gson model holding the avatar URL and display name used by profile replies.
 */
package com.ss.android.game.account.model.entity;

import com.google.gson.annotations.SerializedName;

public class BaseProfile {
    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("name")
    public String name;

}
