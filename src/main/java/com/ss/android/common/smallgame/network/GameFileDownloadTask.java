/*
 * Game-package download task that ties a GameDownloadTask to the shared GameDownloadManager. On
 * start it registers itself in the manager's downloaders under its game id and notifies every
 * callback, and progress goes to the callbacks as an int. On finish or cancel it deregisters,
 * sends the analytics and monitor events, records the outcome for later replay and notifies the
 * callbacks, and success also saves the game version in GameVersionStore. onFinish acts only on
 * the two result strings it compares.
 */
package com.ss.android.common.smallgame.network;

import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.mime.TypedInput;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.network.GameDownloadManager.DownloadCallback;

import java.io.File;
import java.util.ArrayList;

public class GameFileDownloadTask extends GameDownloadTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's index from startDownload, passed unchanged in every callback.
     */
    final int callbackIndex;
    final GameBean gameBean;

    /**
     * Game id under which this task is kept in the manager's downloaders.
     */
    final int downloadId;
    final String enterFrom;
    final GameDownloadManager manager;

    GameFileDownloadTask(GameDownloadManager manager, Call<TypedInput> cursor, File targetFile, File destDir, String fileMD5, int gameId, int index, GameBean gameBean, String enterFrom) {
        super(cursor, targetFile, destDir, fileMD5);
        this.manager = manager;
        this.downloadId = gameId;
        this.callbackIndex = index;
        this.gameBean = gameBean;
        this.enterFrom = enterFrom;
    }

    /**
     * Casts the values to Long[] and routes them through onProgress, so the values passed here
     * must be Long.
     */
    @Override
    public void onUpdate(Object[] values) {
        onProgress((Long[]) values);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14979, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14979, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Registering here is what makes this task visible to startDownload's duplicate check and
        // to cancelAll.
        this.manager.downloaders.put(this.downloadId, this);
        for (DownloadCallback callback : new ArrayList<>(this.manager.callbacks)) {
            callback.onStartDownload(this.callbackIndex, this.gameBean.getmGameID());
        }
    }

    @Override
    public void onFinish(String result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 14980, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 14980, new Class[]{String.class}, Void.TYPE);
            return;
        }
        super.onFinish(result);
        this.manager.downloaders.remove(this.downloadId);
        // Success order: the done event (which reads update or new before the version is saved),
        // monitor code 0, save the version, record the status, then the callbacks with the bean.
        if (result.equalsIgnoreCase("dowload_success")) {
            this.manager.reportDownloadEvent(this.gameBean, this.enterFrom, "download_done", "success");
            GameDownloadManager.reportMonitor("mon_download_game", 0, this.manager.downloadStartTime, this.downloadId);
            GameVersionStore.getInstance().saveVersion(this.downloadId, String.valueOf(this.gameBean.getmVersion()));
            this.manager.recordStatus(this.gameBean.getmGameID(), "dowload_success");
            Logger.d("hhx", "DOWNLOAD_SUCCESS1");
            for (DownloadCallback callback : new ArrayList<>(this.manager.callbacks)) {
                callback.onDownLoadSuccess(this.callbackIndex, this.gameBean.getmGameID(), this.gameBean);
            }
            return;
        }
        // Any result other than these two strings only removes the task from downloaders; no
        // event, status or callback follows.
        if (result.equalsIgnoreCase("download_failed")) {
            this.manager.reportDownloadEvent(this.gameBean, this.enterFrom, "download_done", "fail");
            GameDownloadManager.reportMonitor("mon_download_game", -1, this.manager.downloadStartTime, this.downloadId);
            this.manager.recordStatus(this.gameBean.getmGameID(), "download_failed");
            for (DownloadCallback callback : new ArrayList<>(this.manager.callbacks)) {
                callback.onDownLoadFailed(this.callbackIndex, this.gameBean.getmGameID());
            }
        }
    }


    public void onProgress(Long... values) {
        if (PatchProxy.isSupport(new Object[]{values}, this, changeQuickRedirect, false, 14981, new Class[]{Long[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{values}, this, changeQuickRedirect, false, 14981, new Class[]{Long[].class}, Void.TYPE);
            return;
        }
        super.onUpdate(values);
        for (DownloadCallback callback : new ArrayList<>(this.manager.callbacks)) {
            // Only the first value is passed on, narrowed to int; 42L arrives as 42.
            callback.onDownLoadProgress(this.callbackIndex, this.gameBean.getmGameID(), (int) values[0].longValue());
        }
    }

    @Override
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14982, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14982, new Class[0], Void.TYPE);
            return;
        }
        super.onCancel();
        // Cancel reports result interrupt with monitor code -2 and records download_cancle, which
        // notifyStatuses later replays as onDownLoadCancel.
        this.manager.downloaders.remove(this.downloadId);
        this.manager.reportDownloadEvent(this.gameBean, this.enterFrom, "download_done", "interrupt");
        GameDownloadManager.reportMonitor("mon_download_game", -2, this.manager.downloadStartTime, this.downloadId);
        this.manager.recordStatus(this.gameBean.getmGameID(), "download_cancle");
        for (DownloadCallback callback : new ArrayList<>(this.manager.callbacks)) {
            callback.onDownLoadCancel(this.callbackIndex, this.gameBean.getmGameID());
        }
    }
}
