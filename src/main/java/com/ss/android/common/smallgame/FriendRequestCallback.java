/*
 * Notified with the new total whenever the friend request count changes.
 */
package com.ss.android.common.smallgame;

public interface FriendRequestCallback {
    void onFriendRequestCountChanged(int total);
}
