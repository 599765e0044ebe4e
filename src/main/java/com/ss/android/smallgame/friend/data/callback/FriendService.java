/*
 * Joins FriendRemoteApi and FriendDataSource into the single type that FriendRemoteImpl
 * implements.
 */
package com.ss.android.smallgame.friend.data.callback;

import com.ss.android.smallgame.friend.data.FriendDataSource;

public interface FriendService extends FriendRemoteApi, FriendDataSource {
}
