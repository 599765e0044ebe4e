/*
 * Response handler for MineFragmentPresenter.blockFriend, which turns the result of a block
 * request into view or toast feedback.
 */
package com.ss.android.smallgame.mine.presenter.download;

import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.ResponseCallback;

public class FriendAddCallback implements ResponseCallback<Void> {

    final MineFragmentPresenter presenter;

    FriendAddCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, Void data) {
        handleSuccess(code, data);
    }

    /**
     * On success it calls showError on the attached view, and it skips the call when getMvpView
     * returns null because the view has been detached.
     */
    public void handleSuccess(int code, Void data) {

        if (presenter.getMvpView() != null) {
            presenter.getMvpView().showError();
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // Any failure shows the generic error tip and ignores both the error code and the message.
        ToastUtils.showToast(presenter.getContext(), presenter.getContext().getResources().getString(R.string.sg_error_tip));
    }
}
