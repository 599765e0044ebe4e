/*
 * Listens to GameDownloadManager events between MineFragmentPresenter.registerListener and
 * unregisterListener, and forwards each stage of a download to the homepage view. Every event is
 * filtered by scene id, so only scenes 4 and 0 reach the view. MineFragmentPresenter.startDownload
 * uses scene 4, so its own downloads always pass the filter. Each stage maps to one view method
 * keyed by gameId.
 */
package com.ss.android.smallgame.mine.presenter.download;

import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;

public class GameDownloadCallback implements GameDownloadManager.DownloadCallback {

    final MineFragmentPresenter presenter;

    GameDownloadCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStartDownload(int sceneId, int gameId) {
        // 只处理场景 4 和 0 的下载事件
        if (sceneId != 4 && sceneId
                != 0) {
            return;
        }

        // The view check guards against events that arrive after the view detaches, since the
        // manager instance is shared.
        if (null != presenter.getMvpView()) {
            presenter.getMvpView().showFriendCount(gameId);
        }
    }

    @Override
    public void onDownLoadProgress(int sceneId, int gameId, int progress) {
        if (sceneId != 4 && sceneId
                != 0) {
            return;
        }

        if (null != presenter.getMvpView()) {
            // Progress is passed through unchanged, and no range is enforced here.
            presenter.getMvpView().showGameStats(gameId, progress);
        }
    }

    @Override
    public void onDownLoadSuccess(int sceneId, int gameId, GameBean game) {
        if (sceneId != 4 && sceneId
                != 0) {
            return;
        }

        // A successful download that reports a null game is dropped instead of shown.
        if (null != presenter.getMvpView() && null != game) {
            presenter.getMvpView().showGameDetail(gameId, game);
        }
    }

    @Override
    public void onDownLoadFailed(int sceneId, int gameId) {
        if (sceneId != 4 && sceneId
                != 0) {
            return;
        }

        if (null != presenter.getMvpView()) {
            presenter.getMvpView().showFollowCount(gameId);
        }
    }

    @Override
    public void onDownLoadCancel(int sceneId, int gameId) {
        if (sceneId != 4 && sceneId
                != 0) {
            return;
        }

        if (null != presenter.getMvpView()) {
            presenter.getMvpView().showFansCount(gameId);
        }
    }
}
