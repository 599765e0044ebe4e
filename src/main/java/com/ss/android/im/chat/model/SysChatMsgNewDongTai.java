/*
 * Custom chat message that passes -7 to CustomChatMsg. Gson parses the json argument into a
 * NewDongtaiObj, and the sender uid is kept in mUid.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.im.model.NewDongtaiObj;

public class SysChatMsgNewDongTai extends CustomChatMsg {

    public NewDongtaiObj mData;

    public final long mUid;

    public SysChatMsgNewDongTai(long id, long conversationId, long fromUid,String json,String ext) {
        super(id, conversationId, ext, -7);
        mData = new Gson().fromJson(json, NewDongtaiObj.class);
        mUid = fromUid;
    }

}
