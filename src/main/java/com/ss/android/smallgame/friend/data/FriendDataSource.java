/*
 * Contract for a friend store, with synchronous reads of friends and pending requests and
 * callback-based delete and accept operations.
 */
package com.ss.android.smallgame.friend.data;

import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.model.RecentPlayer;

import java.util.List;

public interface FriendDataSource {
    List<GameUser> getFriends();

    List<RecentPlayer> getFriendRequests();

    void deleteFriend(long userId, ResponseCallback<Void> callback);

    void acceptFriend(String reqId, ResponseCallback<Void> callback);
}
