package com.ss.android.chat.client.message;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a text message (msg type 7): {"text": "..."}.
 */
public class TextMessage extends BaseMessage {
    @SerializedName("text")
    public String text;
}
