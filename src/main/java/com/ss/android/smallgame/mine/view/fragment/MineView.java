/*
 * Callbacks that the mine screen's presenter uses to report main info and each game row's download
 * state, keyed by adapter position, back to MineFragment.
 */
package com.ss.android.smallgame.mine.view.fragment;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;

public interface MineView extends PresenterView {
    void onDownloadProgress(int position, int progress);

    void onDownloadFinished(int position, GameBean game);

    void onMainInfoLoaded(MainInfoBean mainInfo);

    void onDownloadPending(int position);

    void onDownloadStarted(int position);

    void onInstallStarted(int position);
}
