/*
 * Holds one chat message whose JSON content Gson turns into a Data object. It also keeps the
 * sender's uid, whether that sender is the current GameAccountManager user, and the friend uid
 * given by the caller.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.game.account.model.GameAccountManager;

public class SysChatMsgHadLiftMsg extends SysChatMsg {

    public Data mData;

    public final long mFromUser;
    public final String mOppositeId;
    public boolean mfromUserisMine;

    public SysChatMsgHadLiftMsg(long id, long conversationId, long fromUser, String content, String friendUid) {
        super(id, conversationId, content);
        // Null or empty content leaves mData null, so readers must check it before use; malformed
        // JSON makes Gson throw out of the constructor.
        mData = new Gson().fromJson(content, Data.class);
        mFromUser = fromUser;
        mfromUserisMine = mFromUser == GameAccountManager.getInstance().getUserId();
        mOppositeId = friendUid;
    }

    public static class Data {
        public int zz_type;
        public long vote_uid;
        public String yinxiang_text;
    }

}
