package com.ss.android.chat.client.message;

import com.google.gson.annotations.SerializedName;

/**
 * Content of an image message (msg type 2): the uploaded picture's url and size.
 */
public class ImageMessage extends BaseMessage {
    @SerializedName("url")
    public String url;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
}
