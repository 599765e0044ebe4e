/*
 * Handles the result of MineFragmentPresenter.addFriend by updating the view on success and
 * showing a toast on failure.
 */
package com.ss.android.smallgame.mine.presenter.download;

import android.text.TextUtils;

import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.ResponseCallback;

public class FriendRequestCallback implements ResponseCallback<Void> {

    final MineFragmentPresenter presenter;

    FriendRequestCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, Void data) {
        handleSuccess(code, data);
    }

    /**
     * A successful add calls showRetry on the attached view, and nothing happens if the view is
     * detached.
     */
    public void handleSuccess(int code, Void data) {

        if (presenter.getMvpView() != null) {
            presenter.getMvpView().showRetry();
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        if (presenter.getContext() != null) {
            // The server's error text is preferred, and a null or empty message falls back to the
            // generic error tip. No toast appears at all without a context.
            if (TextUtils.isEmpty(errorMsg)) {
                ToastUtils.showToast(presenter.getContext(), presenter.getContext().getResources().getString(R.string.sg_error_tip));
            } else {
                ToastUtils.showToast(presenter.getContext(), errorMsg);
            }
        }
    }
}
