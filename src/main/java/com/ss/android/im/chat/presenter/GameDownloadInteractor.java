/*
 * Relays game-download events from the GameDownloadManager singleton to the attached
 * GameDownloadMvpView. It also starts invite downloads. downloadGame starts a download with type 2
 * and the source tag "game_invite". downloadCallBack forwards only events of type 0 or 2, and only
 * while a view is attached. registerDownloadCallback and unregisterDownloadCallback must be called
 * as a pair with the same field instance. That instance is an inner object that keeps a reference
 * to this presenter. callBack receives a MainInfoBean result and hands it to the view's
 * played-games handler.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.BasePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.im.chat.activity.GameDownloadMvpView;

public class GameDownloadInteractor extends BasePresenter<GameDownloadMvpView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GameDownloadInteractor(Context context) {
        super(context);
    }

    private SGNetworkHelper.ResultCallback<MainInfoBean> callBack = new SGNetworkHelper.ResultCallback<MainInfoBean>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onComplete(MainInfoBean result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 17072, new Class[]{MainInfoBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 17072, new Class[]{MainInfoBean.class}, Void.TYPE);
                return;
            }
            // The result is delivered only while a view is attached. Otherwise it is discarded.
            if (getMvpView() != null) {
                getMvpView().handleUserPlayedGamesResult(result);
            }
        }

        @Override
        public void onFailed(int error, String message) {

        }

        public void onCancel() {

        }
    };

    /**
     * Each handler returns early when no view is attached. It also ignores any download type other
     * than 0 or 2, so downloads started elsewhere with other types are not shown here.
     */
    private GameDownloadManager.DownloadCallback downloadCallBack = new GameDownloadManager.DownloadCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;


        @Override
        public void onStartDownload(int downloadType, int gameId) {
            if (PatchProxy.isSupport(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 17073, new Class[]{int.class, int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 17073, new Class[]{int.class, int.class}, Void.TYPE);
                return;
            }
            if (getMvpView() == null) {
                return;
            }
            // Type 2 is the type downloadGame uses, so its own downloads always pass this check.
            if (downloadType == 2
                    || downloadType == 0) {
                getMvpView().onStartDownload(gameId);
            }
        }

        @Override
        public void onDownLoadProgress(int downloadType, int responseLen, int totalLen) {
            if (PatchProxy.isSupport(new Object[]{new Integer(downloadType), new Integer(responseLen), new Integer(totalLen)}, this, changeQuickRedirect, false, 17074, new Class[]{int.class, int.class, int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(downloadType), new Integer(responseLen), new Integer(totalLen)}, this, changeQuickRedirect, false, 17074, new Class[]{int.class, int.class, int.class}, Void.TYPE);
                return;
            }
            if (getMvpView() == null) {
                return;
            }
            if (downloadType == 2
                    || downloadType == 0) {
                // Progress carries only the received and total lengths, not a game id. The view
                // therefore gets no game id with progress updates.
                getMvpView().onDownLoadProgress(responseLen, totalLen);
            }
        }

        @Override
        public void onDownLoadSuccess(int downloadType, int gameId, GameBean game) {
            if (PatchProxy.isSupport(new Object[]{new Integer(downloadType), new Integer(gameId), game}, this, changeQuickRedirect, false, 17075, new Class[]{int.class, int.class, GameBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(downloadType), new Integer(gameId), game}, this, changeQuickRedirect, false, 17075, new Class[]{int.class, int.class, GameBean.class}, Void.TYPE);
                return;
            }
            if (getMvpView() == null) {
                return;
            }
            if (downloadType == 2
                    || downloadType == 0) {
                // A success without a GameBean is dropped, so the view never receives a null game.
                if (game != null) {
                    getMvpView().onDownLoadSuccess(gameId, game);
                }
            }
        }

        @Override
        public void onDownLoadFailed(int downloadType, int gameId) {
            if (PatchProxy.isSupport(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 17076, new Class[]{int.class, int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 17076, new Class[]{int.class, int.class}, Void.TYPE);
                return;
            }
            if (getMvpView() == null) {
                return;
            }
            if (downloadType == 2
                    || downloadType == 0) {
                // The flag is derived from the type. Type 2 passes true and type 0 passes false.
                getMvpView().onDownLoadFailed(gameId, downloadType != 0);
            }
        }

        @Override
        public void onDownLoadCancel(int downloadType, int gameId) {
            if (PatchProxy.isSupport(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 17077, new Class[]{int.class, int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 17077, new Class[]{int.class, int.class}, Void.TYPE);
                return;
            }
            if (getMvpView() == null) {
                return;
            }
            if (downloadType == 2
                    || downloadType == 0) {
                getMvpView().onDownLoadCancle(gameId);
            }
        }
    };

    /**
     * Pair each call with unregisterDownloadCallback. This ensures the view stops getting events.
     */
    public void registerDownloadCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17069, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17069, new Class[0], Void.TYPE);
            return;
        }
        GameDownloadManager.getInstance().registerDownloadCallback(downloadCallBack);
    }

    public void unregisterDownloadCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17070, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17070, new Class[0], Void.TYPE);
            return;
        }
        GameDownloadManager.getInstance().unregisterDownloadCallback(downloadCallBack);
    }

    public void downloadGame(GameBean game) {
        if (PatchProxy.isSupport(new Object[]{game}, this, changeQuickRedirect, false, 17071, new Class[]{GameBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{game}, this, changeQuickRedirect, false, 17071, new Class[]{GameBean.class}, Void.TYPE);
            return;
        }
        // Type 2 makes this download's events pass the filter above and report failure with the
        // flag true.
        GameDownloadManager.getInstance().startDownload(2, game, "game_invite");
    }

}
