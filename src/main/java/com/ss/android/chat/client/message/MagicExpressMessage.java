package com.ss.android.chat.client.message;

import com.google.gson.annotations.SerializedName;

/**
 * Content of an animated sticker message (msg type 5): which sticker, and its text.
 */
public class MagicExpressMessage extends BaseMessage {
    @SerializedName("express_id")
    public String expressId;
    @SerializedName("text")
    public String text;
}
