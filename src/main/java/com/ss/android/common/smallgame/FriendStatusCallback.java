/*
 * Notified with the openid of a friend whose status has changed.
 */
package com.ss.android.common.smallgame;

public interface FriendStatusCallback {
    void onFriendStatusChanged(String openid);

}
