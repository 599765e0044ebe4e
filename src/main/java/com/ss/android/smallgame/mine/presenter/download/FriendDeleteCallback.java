/*
 * Handles the result of MineFragmentPresenter.deleteFriend and reports success or failure to the
 * user with a toast.
 */
package com.ss.android.smallgame.mine.presenter.download;

import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.data.ResponseCallback;

import java.util.List;

public class FriendDeleteCallback implements ResponseCallback<List<GameUser>> {

    final MineFragmentPresenter presenter;

    FriendDeleteCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, List<GameUser> data) {
        handleDeleteSuccess(code, data);
    }

    /**
     * 删除成功后提示用户
     */
    public void handleDeleteSuccess(int code, List<GameUser> data) {

        // Both the context and the view must be present; if either is gone, the success toast is
        // skipped and hideLoading is not called either.
        if (presenter.getContext() != null && presenter.getMvpView() != null) {
            final String message = "删除成功";
            ToastUtils.showToast(presenter.getContext(), message);

            presenter.getMvpView().hideLoading();
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        if (presenter.getContext() != null) {
            // The server message is appended to the failure text, so an empty message leaves only
            // the prefix and a null one prints as the word null.
            final String message = "删除失败，" + errorMsg;
            ToastUtils.showToast(presenter.getContext(), message);
        }
    }
}
