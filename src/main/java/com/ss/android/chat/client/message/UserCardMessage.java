package com.ss.android.chat.client.message;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a user card message (msg type 8): the user shown on the card.
 */
public class UserCardMessage extends BaseMessage {
    @SerializedName("user_id")
    public long userId;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar_url")
    public String avatarUrl;
}
