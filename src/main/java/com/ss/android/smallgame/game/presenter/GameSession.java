/*
 * Contract for a game session: sending invites, fetching room info with a token, checking whether
 * the opponent is a friend, and loading and reading the current user.
 */
package com.ss.android.smallgame.game.presenter;

import com.ss.android.game.account.model.entity.GameUser;

public interface GameSession {

    void sendInvite(int type, String nickName, String avatarUrl, String openId, String gameId);

    boolean hasToken();

    void fetchRoomInfo();

    void setToken(String token);

    void checkOpponentIsFriend(String opponentOpenId);

    void fetchUser(String token);

    GameUser getUser();

    void reset();

}
