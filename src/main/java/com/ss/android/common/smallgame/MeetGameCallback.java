/*
 * Receives accept or decline team-up messages, keyed by the other player's openid.
 */
package com.ss.android.common.smallgame;

public interface MeetGameCallback {
    // 确认小游戏组队成功
    void onReceiveAcceptGameMsg(String openid);

    // 取消组队
    void onReceiveDeclineGameMsg(String openid);


}
