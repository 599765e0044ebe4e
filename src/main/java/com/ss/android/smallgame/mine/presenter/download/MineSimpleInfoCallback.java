/*
 * Delivers the played-games info requested by MineSimplePresenter.loadMainInfo to the MineView
 * through onMainInfoLoaded.
 */
package com.ss.android.smallgame.mine.presenter.download;

import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.SGNetworkHelper;

public class MineSimpleInfoCallback implements SGNetworkHelper.ResultCallback<MainInfoBean> {

    final MineSimplePresenter presenter;

    MineSimpleInfoCallback(MineSimplePresenter presenter) {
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
        // Nothing is delivered once the view is detached.
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().onMainInfoLoaded(result);
        }
    }

    /**
     * Errors are ignored, and the view is not told that loading failed.
     */
    @Override
    public void onFailed(int statusCode, String errorMessage) {

    }

}
