package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.im.model.MatchObj;

/**
 * The base class receives ext, while json is decoded only into mData.
 */
public class SysChatMsgMatch extends CustomChatMsg {


    public MatchObj mData;

    public SysChatMsgMatch(long id, long conversationId, long fromUser, String json, String ext) {
        super(id, conversationId, ext, -4);
        // json must decode to an object, because the next line writes into it.
        mData = new Gson().fromJson(json, MatchObj.class);
        // The sender uid from the message overrides any uid present in the JSON.
        mData.uid = fromUser;
    }
}
