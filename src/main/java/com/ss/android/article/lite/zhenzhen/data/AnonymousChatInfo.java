package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the anonymous-chat requests (start, unlock request, unlock confirm): the IM
 * conversation of the anonymous chat, or the tips to show when it was refused.
 */
public class AnonymousChatInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("conversation_id")
    public String conversationId;

    @SerializedName("err_tips")
    public String errorTips;
}
