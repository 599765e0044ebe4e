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
        // json may be null or empty, in which case mData stays null.
        mData = new Gson().fromJson(json, MatchObj.class);
        // The sender uid from the message overrides any uid present in the JSON.
        if (mData != null) {
            mData.uid = fromUser;
        }
    }
}
