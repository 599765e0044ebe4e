/*
 * Holds one chat message whose content Gson parses into a small Data object. It also keeps the
 * sender uid and whether that sender is the current AccountManager2 user.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.account.AccountManager2;

public class SysChatMsgLiftMsg extends SysChatMsg {

    public Data mData;

    public final long mFromUser;
    public boolean mfromUserisMine;

    public SysChatMsgLiftMsg(long id, long conversationId, long fromUser, String content) {
        super(id, conversationId, content);
        mData = new Gson().fromJson(content, Data.class);
        mFromUser = fromUser;
        mfromUserisMine = mFromUser == AccountManager2.getInstance().getUserId();
    }

    public static class Data {
        public int zz_type;
        public long vote_id;
        public String yinxiang_text;
    }

}
