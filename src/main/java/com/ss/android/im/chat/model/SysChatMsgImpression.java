/*
 * Holds one chat message whose JSON content Gson parses into Data. It also records the sender uid
 * and whether that sender is the account returned by AccountManager2.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.account.AccountManager2;

public class SysChatMsgImpression extends SysChatMsg {

    public Data mData;

    public boolean mfromUserisMine;
    public final long mUid;

    public SysChatMsgImpression(long id, long conversationId, long fromUser, String content) {
        super(id, conversationId, content);
        mData = new Gson().fromJson(content, Data.class);
        // The ownership flag is computed once here; it is not recalculated if the signed-in
        // account changes later.
        mfromUserisMine = fromUser == AccountManager2.getInstance().getUserId();
        mUid = fromUser;
    }


    public static class Data {
        public int zz_type;
        public String yinxiang_text;
        public String yinxiang_emoji_url;
        public long yinxiang_id;
        public long vote_id;

        public int create_time;
        public String desc_for_voter;
        public String desc_for_winner;
    }
}
