/*
 * A friend's game message: data is parsed by Gson into mData, and when that is non-null its
 * gameName replaces the gameName text passed in.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.im.model.GameMessageObj;

/**
 * 显示游戏的聊天消息
 */
public class FriendGameChatMsg extends FriendChatMsg {
    public GameMessageObj mData;

    public FriendGameChatMsg(long id, long creationTime, String gameName, String data) {
        super(id, creationTime, gameName);
        mData = new Gson().fromJson(data, GameMessageObj.class);
        if (mData != null) {
            setText(mData.gameName);
        }
    }
}
