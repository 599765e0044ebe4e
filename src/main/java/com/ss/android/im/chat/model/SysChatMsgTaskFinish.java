/*
 * Custom chat message that passes -6 to CustomChatMsg. Gson parses the json argument into a
 * TaskFinishObj; null or empty json leaves it null.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.im.model.TaskFinishObj;

public class SysChatMsgTaskFinish extends CustomChatMsg {

    public TaskFinishObj mData;

    public SysChatMsgTaskFinish(long id, long conversationId, long fromUser, String json, String ext) {
        super(id, conversationId, ext, -6);
        mData = new Gson().fromJson(json, TaskFinishObj.class);
    }
}
