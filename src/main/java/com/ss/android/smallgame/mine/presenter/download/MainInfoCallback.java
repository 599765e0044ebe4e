package com.ss.android.smallgame.mine.presenter.download;

import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.SGNetworkHelper;

/**
 * Failures are ignored, so the view keeps whatever it showed before.
 */
public class MainInfoCallback implements SGNetworkHelper.ResultCallback<MainInfoBean> {

    final MineFragmentPresenter presenter;

    MainInfoCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(MainInfoBean item) {
        showMainInfo(item);
    }

    /**
     * 刷新UI
     */
    public void showMainInfo(MainInfoBean result) {
        // Drop the result if the view is already detached.
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().showMainInfo(result);
        }
    }

    @Override
    public void onFailed(int statusCode, String errorMessage) {

    }

}
