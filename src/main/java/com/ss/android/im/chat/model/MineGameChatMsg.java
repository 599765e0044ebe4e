/*
 * A sent game message: data is parsed by Gson into mData and, when that is non-null, its gameName
 * replaces the gameName text passed in.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.im.model.GameMessageObj;

/**
 * 显示游戏信息的消息实体
 */
public class MineGameChatMsg extends MineChatMsg {
    public GameMessageObj mData;

    public MineGameChatMsg(long id, long creationTime, String gameName, int status, String data) {
        super(id, creationTime, gameName, status);
        mData = new Gson().fromJson(data, GameMessageObj.class);
        if (mData != null) {
            setText(mData.gameName);
        }
    }
}
