/*
 * Handles the result of MineFragmentPresenter.unblockFriend, the request that takes a user off the
 * blacklist.
 */
package com.ss.android.smallgame.mine.presenter.download;

import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.ResponseCallback;

public class FriendRemoveCallback implements ResponseCallback<Void> {

    final MineFragmentPresenter presenter;

    FriendRemoveCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, Void data) {
        handleSuccess(code, data);
    }

    /**
     * Success calls showLoading on the view when one is attached; the returned data is ignored.
     */
    public void handleSuccess(int code, Void data) {
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().showLoading();
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // Failures show the generic error tip whatever the code or message.
        ToastUtils.showToast(presenter.getContext(), presenter.getContext().getResources().getString(R.string.sg_error_tip));
    }
}
