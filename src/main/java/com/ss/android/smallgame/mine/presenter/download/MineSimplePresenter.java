/*
 * Lighter counterpart of MineFragmentPresenter for the MineView that loads played-games info and
 * manages one download listener, without any friend or profile requests. Both callbacks are
 * created once in the constructor and reused for every call.
 */
package com.ss.android.smallgame.mine.presenter.download;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.smallgame.mine.view.fragment.MineView;

public class MineSimplePresenter extends MvpPresenter<MineView> {

    private SGNetworkHelper.ResultCallback<MainInfoBean> mainInfoCallback;

    private GameDownloadManager.DownloadCallback downloadCallback;

    public MineSimplePresenter(Context context) {
        super(context);
        this.mainInfoCallback = new MineSimpleInfoCallback(this);
        // The same listener instance must go to both register and unregister so that the manager
        // can remove it.
        this.downloadCallback = new MineDownloadListener(this);
    }

    public void loadMainInfo(String mUid) {
        SGNetworkHelper.fetchUserPlayedGames(mainInfoCallback, mUid);
    }

    public void registerListener() {
        GameDownloadManager.getInstance().registerDownloadCallback(downloadCallback);
    }

    public void unregisterListener() {
        GameDownloadManager.getInstance().unregisterDownloadCallback(downloadCallback);
    }

    public void startDownload(GameBean game) {
        // Uses scene 4 and the "homepage" string, the same values as
        // MineFragmentPresenter.startDownload.
        GameDownloadManager.getInstance().startDownload(4, game, "homepage");
    }
}
