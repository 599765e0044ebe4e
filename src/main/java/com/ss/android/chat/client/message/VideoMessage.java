package com.ss.android.chat.client.message;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a video message (msg type 4): video url, cover picture and length in seconds.
 */
public class VideoMessage extends BaseMessage {
    @SerializedName("url")
    public String url;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("duration")
    public int duration;
}
