/*
 * Callbacks a presenter invokes on the chat view: the user's played-games result, then download
 * events for each game keyed by gameId, covering start, progress, failure with a retry flag,
 * cancel, and success carrying the GameBean.
 */
package com.ss.android.im.chat.activity;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;

/**
 * Presenter层处理小游戏下载的View接口
 */
public interface GameDownloadMvpView extends PresenterView {
    void handleUserPlayedGamesResult(MainInfoBean infoBean);

    void onStartDownload(int gameId);

    void onDownLoadProgress(int gameId, int progress);

    void onDownLoadFailed(int gameId, boolean needRetry);

    void onDownLoadCancle(int gameId);

    void onDownLoadSuccess(int gameId, GameBean gameBean);
}
