/*
 * Holds a matchmaking result mapped by Gson and Serializable: a room id plus two GamePlayer
 * records, one under the JSON key "self" and one under "opponent". The class only stores values
 * and exposes getters and setters.
 */
package com.ss.android.smallgame.game;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * desc:游戏匹配到的对战用户信息
 */
public class GameMatchedUserInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("room_id") private String roomId;

    /**
     * Filled from the "self" key: the local player's own record.
     */
    @SerializedName("self") private GamePlayer mSelf;

    /**
     * Despite its name, this field is filled from the "opponent" key.
     */
    @SerializedName("opponent") private GamePlayer mPlayer;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public GamePlayer getmSelf() {
        return mSelf;
    }

    public void setmSelf(GamePlayer mSelf) {
        this.mSelf = mSelf;
    }

    public GamePlayer getmPlayer() {
        return mPlayer;
    }

    public void setmPlayer(GamePlayer mPlayer) {
        this.mPlayer = mPlayer;
    }

}
