/*
 * Combines the local store operations of FriendDataOps with the FriendDataSource contract in one
 * type.
 */
package com.ss.android.smallgame.friend.data.local;

import com.ss.android.smallgame.friend.data.FriendDataSource;

public interface FriendRepository extends FriendDataOps, FriendDataSource {
}
