/*
 * Reports the accept-invite request's outcome to the session's view: success calls onRetry, while
 * failure passes the message to onMessage and clears fetching so the room can be fetched again.
 */
package com.ss.android.smallgame.game.presenter;

import com.ss.android.smallgame.friend.data.ResponseCallback;

public class RoomCallback implements ResponseCallback {
    final GameSessionImpl presenter;

    RoomCallback(GameSessionImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int status, Object data) {
        notifyRoomReady(status, (Void) data);
    }

    public void notifyRoomReady(int status, Void ret) {
        // fetching stays true after success, so fetchRoomInfo does nothing until reset().
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onRetry();
        }
    }

    @Override
    public void onFailed(int status, String msg) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onMessage(msg);
        }
        presenter.fetching = false;
    }
}
