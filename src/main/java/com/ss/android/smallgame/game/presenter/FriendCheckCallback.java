/*
 * Turns the result of a friend check into one onMatchReady call on the session's view, if that
 * view has not been collected.
 */
package com.ss.android.smallgame.game.presenter;

import com.ss.android.smallgame.friend.data.ResponseCallback;

public class FriendCheckCallback implements ResponseCallback {
    final GameSessionImpl presenter;

    FriendCheckCallback(GameSessionImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int status, Object data) {
        // data must be a Boolean; any other type makes this cast throw.
        notifyFriendCheck(status, (Boolean) data);
    }

    public void notifyFriendCheck(int status, Boolean isFriend) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onMatchReady(isFriend);
        }
    }

    @Override
    public void onFailed(int status, String msg) {
        // Any failure is reported to the view as not being friends.
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onMatchReady(false);
        }
    }
}
