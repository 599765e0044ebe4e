/*
 * Gson TypeToken subclass that captures List<FriendStatus> for parsing online-status JSON; it
 * keeps a reference to the updater that creates it.
 */
package com.ss.android.smallgame.friend.data;

import com.google.gson.reflect.TypeToken;
import com.ss.android.smallgame.friend.model.FriendStatus;

import java.util.List;

public class OnlineStateListType extends TypeToken<List<FriendStatus>> {
    final FriendOnlineStateUpdater outer;

    OnlineStateListType(FriendOnlineStateUpdater outer) {
        this.outer = outer;
    }
}
