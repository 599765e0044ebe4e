/*
 * Reports an invite request's outcome to the session's view: success triggers onCancel, while
 * failure shows the server message and clears inviteSending so another invite can be sent.
 */
package com.ss.android.smallgame.game.presenter;

import com.ss.android.smallgame.friend.data.ResponseCallback;

public class InviteCallback implements ResponseCallback {
    final GameSessionImpl presenter;

    InviteCallback(GameSessionImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int status, Object data) {
        // Any non-null data would make this cast to Void throw.
        notifyInviteSent(status, (Void) data);
    }

    public void notifyInviteSent(int status, Void ret) {
        // inviteSending stays true here, so the session ignores further invites until reset().
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onCancel();
        }
    }

    @Override
    public void onFailed(int status, String msg) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showError(msg);
        }
        presenter.inviteSending = false;
    }
}
