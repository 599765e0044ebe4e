/*
 * Declares the services the small-game module gets from its host: starting a game, building a chat
 * intent, looking up a GameUser and handling several kinds of WsChannelMsg. Listeners come in
 * register and unregister pairs, except FriendStatusCallback, which has only a register method.
 */
package com.ss.android.common.smallgame;

import android.content.Context;
import android.content.Intent;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.ss.android.game.account.model.entity.GameUser;

public interface SmallGameDepend {
    void tryStartGame(Context context, GameBean game, String sessionId, String fromTag);

    void registerFriendStatusListener(FriendStatusCallback callback);

    void onReceiveFriendActionMsg(WsChannelMsg msg);

    void onReceiveMsg(WsChannelMsg msg);

    // 小游戏 同时遇见 监听
    void registerMeetGameCallback(MeetGameCallback meetGameCallback);

    // 小游戏 同时遇见取消监听
    void unregisterMeetGameCallback(MeetGameCallback meetGameCallback);

    /**
     * Unlike the other message handlers, this one also receives a Context.
     */
    void onReceiveMeetMsg(Context context, WsChannelMsg msg);

    Intent createChatActivityIntent(Context context, String openId);

    GameUser getUserById(String openid);

    void registerFriendActionCallback(FriendActionCallback callback);

    void unregisterFriendActionCallback(FriendActionCallback callback);

    void registerGlobalFriendRequestCallback(FriendRequestCallback globalFriendRequestCallback);

    void unRegisterGlobalFriendRequestCallback(FriendRequestCallback callback);

    // 游戏任务消息
    void onReceiveTaskMsg(WsChannelMsg msg);

}
