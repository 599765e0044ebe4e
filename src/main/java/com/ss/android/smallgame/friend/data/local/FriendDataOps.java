/*
 * Declares list-based insert, delete and read operations for NotifyItem and GameUser records;
 * insertFriends and deleteFriends take a processed flag that selects how the items are handled.
 */
package com.ss.android.smallgame.friend.data.local;

import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.model.NotifyItem;

import java.util.List;

public interface FriendDataOps {
    void deleteFriends(boolean processed, List<NotifyItem> list);

    void deleteUsers(List<GameUser> list);

    List<NotifyItem> getFriendRequests2();

    List<NotifyItem> getFriends2();

    void insertFriends(boolean processed, List<NotifyItem> list);

    void insertUsers(List<GameUser> list);
}
