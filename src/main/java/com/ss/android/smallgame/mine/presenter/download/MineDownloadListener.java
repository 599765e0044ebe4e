/*
 * Forwards download events from GameDownloadManager to the view of the owning MineSimplePresenter.
 * Each callback first lets a Robust hot patch take over through PatchProxy. Otherwise it passes
 * the event on only when the download type is 0 or 4 and the presenter currently has a view.
 * Events of any other type, or events arriving while no view is attached, are dropped. The view
 * receives the game id, plus the progress or the finished GameBean where the callback has one.
 */
package com.ss.android.smallgame.mine.presenter.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;

public class MineDownloadListener implements GameDownloadManager.DownloadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view is looked up through this presenter on every callback rather than stored, so a view
     * detached later shows up here as null.
     */
    final MineSimplePresenter presenter;

    /**
     * Package-private, so only code in this package, such as the presenter, creates the listener.
     */
    MineDownloadListener(MineSimplePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStartDownload(int downloadType, int gameId) {
        // When a patch is installed for this method, the patch runs and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 21262, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 21262, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if ((downloadType == 4 || downloadType == 0) && this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onDownloadPending(gameId);
        }
    }

    @Override
    public void onDownLoadProgress(int downloadType, int gameId, int progress) {
        if (PatchProxy.isSupport(new Object[]{new Integer(downloadType), new Integer(gameId), new Integer(progress)}, this, changeQuickRedirect, false, 21263, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(downloadType), new Integer(gameId), new Integer(progress)}, this, changeQuickRedirect, false, 21263, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if ((downloadType == 4 || downloadType == 0) && this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onDownloadProgress(gameId, progress);
        }
    }

    @Override
    public void onDownLoadSuccess(int downloadType, int gameId, GameBean gameBean) {
        if (PatchProxy.isSupport(new Object[]{new Integer(downloadType), new Integer(gameId), gameBean}, this, changeQuickRedirect, false, 21264, new Class[]{Integer.TYPE, Integer.TYPE, GameBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(downloadType), new Integer(gameId), gameBean}, this, changeQuickRedirect, false, 21264, new Class[]{Integer.TYPE, Integer.TYPE, GameBean.class}, Void.TYPE);
        } else if ((downloadType == 4 || downloadType == 0) && this.presenter.getMvpView() != null && gameBean != null) {
            this.presenter.getMvpView().onDownloadFinished(gameId, gameBean);
        }
    }

    @Override
    public void onDownLoadFailed(int downloadType, int gameId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 21265, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 21265, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if ((downloadType == 4 || downloadType == 0) && this.presenter.getMvpView() != null) {
            // A failed download reaches the view through onDownloadStarted, with only the game id.
            this.presenter.getMvpView().onDownloadStarted(gameId);
        }
    }

    @Override
    public void onDownLoadCancel(int downloadType, int gameId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 21266, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(downloadType), new Integer(gameId)}, this, changeQuickRedirect, false, 21266, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if ((downloadType == 4 || downloadType == 0) && this.presenter.getMvpView() != null) {
            // A cancelled download reaches the view through onInstallStarted, with only the game
            // id.
            this.presenter.getMvpView().onInstallStarted(gameId);
        }
    }
}
