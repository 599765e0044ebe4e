/*
 * Receives the result of a friend action for one openid and action.
 */
package com.ss.android.common.smallgame;

public interface FriendActionCallback {

    void onFriendActionSuccess(String openid, String action);

    void onFriendActionFailure(String openid, String action);
}
