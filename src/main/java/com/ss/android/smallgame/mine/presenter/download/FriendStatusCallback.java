/*
 * Carries the blacklist answer from MineFragmentPresenter.queryFriendStatus back to the homepage
 * view.
 */
package com.ss.android.smallgame.mine.presenter.download;

import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.ResponseCallback;

public class FriendStatusCallback implements ResponseCallback<Boolean> {

    final MineFragmentPresenter presenter;

    FriendStatusCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, Boolean data) {
        handleResult(code, data);
    }

    /**
     * The Boolean from the server goes to showEmptyState unchecked, and only while a view is
     * attached.
     */
    public void handleResult(int code, Boolean isSuccess) {
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().showEmptyState(isSuccess);
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // Failures show the generic error tip.
        ToastUtils.showToast(presenter.getContext(), presenter.getContext().getResources().getString(R.string.sg_error_tip));
    }
}
