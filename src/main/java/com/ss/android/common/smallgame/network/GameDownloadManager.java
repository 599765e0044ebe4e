/*
 * Runs small-game package downloads and the JS SDK download as a process-wide singleton.
 * startDownload and downloadJssdk split the package URL, build a ttnet download call and hand it
 * to a GameDownloadTask subclass, which reports back through this manager's package-visible
 * fields. Game tasks add and remove themselves in downloaders by game id, send events to every
 * registered callback, and record each outcome in statuses, so a callback registered later gets
 * the last result replayed. Starting a new game download first cancels the running ones, while the
 * SDK download is guarded only by the jssdkDownloading flag that its task clears. Files go to a
 * download directory and a core directory under the app's files dir, and analytics and monitor
 * events are sent at start and end.
 */
package com.ss.android.common.smallgame.network;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.util.SparseArray;

import com.bytedance.common.utility.Logger;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.JSSDKBean;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.R;
import com.ss.android.smallgame.EventLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDownloadManager {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile GameDownloadManager instance;

    public static GameDownloadManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 14967, new Class[0], GameDownloadManager.class)) {
            return (GameDownloadManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 14967, new Class[0], GameDownloadManager.class);
        }
        if (instance == null) {
            synchronized (GameDownloadManager.class) {
                if (instance == null) {
                    instance = new GameDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Listeners for every game task's events; dispatch always iterates a copy, so a callback may
     * unregister itself while being notified.
     */
    List<DownloadCallback> callbacks = new ArrayList();
    private GameDownloadManager() {
    }
        /**
         * Last outcome per game, at most one entry per game id because GameStatus equality uses
         * only the id; filled by recordStatus and replayed by notifyStatuses.
         */
        private Set<GameStatus> statuses = new HashSet<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface DownloadCallback {
        void onStartDownload(int index, int gameId);

        void onDownLoadProgress(int index, int gameId, int progress);

        void onDownLoadSuccess(int index, int gameId, @Nullable GameBean gameBean);

        void onDownLoadCancel(int index, int gameId);

        void onDownLoadFailed(int index, int gameId);
    }


    /**
     * The callback is added once, with null and duplicates ignored, and then the recorded outcomes
     * are replayed to it with index 0.
     */
    public void registerDownloadCallback(DownloadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 14968, new Class[]{DownloadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 14968, new Class[]{DownloadCallback.class}, Void.TYPE);
            return;
        }
        if (callback != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
        notifyStatuses(0, callback);
        Logger.d("GameDownloadManager", "registerDownloadCallback mAllCallBacks:" + this.callbacks.size());
    }

    /**
     * Removing any callback also cancels every running game download, whether or not other
     * callbacks remain registered.
     */
    public void unregisterDownloadCallback(DownloadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 14969, new Class[]{DownloadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 14969, new Class[]{DownloadCallback.class}, Void.TYPE);
            return;
        }
        if (this.callbacks.contains(callback)) {
            this.callbacks.remove(callback);
        }
        cancelAll();
        Logger.d("GameDownloadManager", "unregisterDownloadCallback mAllCallBacks:" + this.callbacks.size());
    }

    /**
     * Running game tasks keyed by game id; a task puts itself here in onStart and removes itself
     * in onFinish or onCancel.
     */
    SparseArray<GameDownloadTask> downloaders = new SparseArray();

    /**
     * Start time in ms of the latest game download; the task reads it for duration and monitor
     * timing, and each new startDownload overwrites it.
     */
    long downloadStartTime;
    /**
     * True from downloadJssdk until the SDK task finishes or is cancelled; a downloadJssdk call
     * meanwhile does nothing.
     */
    boolean jssdkDownloading;
    long jssdkStartTime = 0;

    /**
     * Does nothing if a task for this game id is already registered; otherwise it cancels the
     * other tasks, checks the lock and starts a new task. The task registers itself only in its
     * onStart, so the duplicate check sees it from then on.
     */
    @MainThread
    public void startDownload(int index, GameBean bean, String enterfrom) {
        final int gameId;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), bean, enterfrom}, this, changeQuickRedirect, false, 14970, new Class[]{Integer.TYPE, GameBean.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), bean, enterfrom}, this, changeQuickRedirect, false, 14970, new Class[]{Integer.TYPE, GameBean.class, String.class}, Void.TYPE);
            return;
        }
        gameId = bean.getmGameID();
        if (downloaders.get(gameId) == null) {
            cancelAll();
            Context context = AppContext.getInstance().getCurrentContext();
            // Locked games can only be downloaded when entering from an invite
            if (context != null && ((bean.isLocked() || GameLockManager.getInstance().isLocked(bean.getmGameID())) && !enterfrom.equals("game_invite"))) {
                // The toast shows the lock count from GameLockManager. When there is no current
                // context the lock check is skipped, and for a locked game enterfrom must be
                // non-null.
                ToastUtils.showToast(context, context.getString(R.string.small_game_msg_toast, new Object[]{Integer.valueOf(GameLockManager.getInstance().getLockedCount(bean.getmGameID()))}));
                return;
            }
            this.downloadStartTime = System.currentTimeMillis();
            reportDownloadEvent(bean, enterfrom, "download_start", "");
            // The core path <core dir>/<gameId>/<version> is where the package is unpacked and the
            // download path is the temporary file; game 12 version 3 gives .../game_new_core/12/3
            // and .../game_download_new_core/12/3.
            File coreFile = new File(getCoreDir() + "/" + bean.getmGameID() + "/" + bean.getmVersion());
            File downFileTmp = new File(getDownloadDir() + "/" + bean.getmGameID(), bean.getmVersion() + "");
            Call<TypedInput> cursor;
            try {
                // splitUrl gives a base URL for the Retrofit service and the relative path to
                // fetch. Any exception is reported to each callback as a failure, with no status
                // recorded and no done event.
                Pair<String, String> pair = UrlSplitter.splitUrl(bean.getmUrl());
                cursor = com.bytedance.ttnet.utils.RetrofitUtils.createService(pair.first, ISGNetworkApi.class).downloadFile(false, pair.second);
            } catch (Exception e) {
                for (DownloadCallback callback : new ArrayList<>(this.callbacks)) {
                    callback.onDownLoadFailed(index, bean.getmGameID());
                }
                return;
            }
            GameDownloadTask task = new GameFileDownloadTask(this, cursor, downFileTmp, coreFile, bean.getmFileMD5(), gameId, index, bean, enterfrom);
            task.execute(new String[0]);
        }
    }


    /**
     * Every event carries the game id, enter_from and the link; only download_done adds the
     * duration since downloadStartTime, the result and update or new. isUpdate is read before the
     * task saves the new version, so a first download reports new.
     */
    void reportDownloadEvent(GameBean bean, String enterfrom, String event, String result) {
        if (PatchProxy.isSupport(new Object[]{bean, enterfrom, event, result}, this, changeQuickRedirect, false, 14971, new Class[]{GameBean.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean, enterfrom, event, result}, this, changeQuickRedirect, false, 14971, new Class[]{GameBean.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        boolean isUpdate = GameVersionStore.getInstance().hasVersion(bean.getmGameID());
        Bundle bundle = new Bundle();
        bundle.putLong("game_id", bean.getmGameID());
        bundle.putString("content_type", "game");
        bundle.putString("enter_from", enterfrom);
        bundle.putString("link", bean.getmUrl());
        if (event.equals("download_done")) {
            bundle.putLong("duration", System.currentTimeMillis() - this.downloadStartTime);
            bundle.putString("result_type", result);
            bundle.putString("download_type", isUpdate ? "update" : "new");
        }
        EventLogger.logBundle(event, bundle);
    }

    /**
     * Result codes used by the tasks are 0 for success, -1 for failure and -2 for cancel. A
     * startTime or gameId of 0 leaves out the time metric or the id category, and a JSON error
     * drops the event silently.
     */
    public static void reportMonitor(String event, int resultType, long startTime, int gameId) {
        if (PatchProxy.isSupport(new Object[]{event, new Integer(resultType), new Long(startTime), new Integer(gameId)}, null, changeQuickRedirect, true, 14972, new Class[]{String.class, Integer.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, new Integer(resultType), new Long(startTime), new Integer(gameId)}, null, changeQuickRedirect, true, 14972, new Class[]{String.class, Integer.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        JSONObject metric = new JSONObject();
        JSONObject category = new JSONObject();
        try {
            if (startTime != 0) {
                metric.put("time", System.currentTimeMillis() - startTime);
            }
            if (gameId != 0) {
                category.put("id", gameId);
            }
            MonitorReporter.logServiceStatus(event, resultType, metric, category);
        } catch (JSONException e) {
        }
    }

    /**
     * Asks each registered task to cancel with interruption; the tasks' own onCancel does the
     * deregistering and notifying.
     */
    @MainThread
    public void cancelAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14973, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14973, new Class[0], Void.TYPE);
            return;
        }
        for (int i = 0; i < downloaders.size(); i++) {
            downloaders.valueAt(i).cancel(true);
        }
    }

    /**
     * Called by GameFileDownloadTask with dowload_success, download_failed or download_cancle, the
     * only strings notifyStatuses replays.
     */
    void recordStatus(int gameId, String status) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(gameId), status}, this, changeQuickRedirect, false, 14974, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(gameId), status}, this, changeQuickRedirect, false, 14974, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // GameStatus equality is by game id only, so this replaces any earlier status of the game
        GameStatus gameStatus = new GameStatus(gameId, status);
        this.statuses.remove(gameStatus);
        this.statuses.add(gameStatus);
    }

    // Replays the last recorded status of every game to the given callback
    private void notifyStatuses(int index, DownloadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), callback}, this, changeQuickRedirect, false, 14975, new Class[]{Integer.TYPE, DownloadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), callback}, this, changeQuickRedirect, false, 14975, new Class[]{Integer.TYPE, DownloadCallback.class}, Void.TYPE);
            return;
        }
        // The strings must match exactly what GameFileDownloadTask records; any other status is
        // skipped. No bean is kept, so success passes null, and the order across games follows the
        // HashSet.
        for (GameStatus status : this.statuses) {
            if (status.status.equals("dowload_success")) {
                callback.onDownLoadSuccess(index, status.gameId, null);
            } else if (status.status.equals("download_failed")) {
                callback.onDownLoadFailed(index, status.gameId);
            } else if (status.status.equals("download_cancle")) {
                callback.onDownLoadCancel(index, status.gameId);
            }
        }
    }

    public boolean isJssdkDownloading() {
        return this.jssdkDownloading;
    }


    /**
     * The flag is set before the call is built and cleared if building it throws, so a failed
     * setup does not block later attempts. The SDK is downloaded to <download dir>/jssdk and
     * unpacked to <core dir>/sdk.
     */
    public void downloadJssdk(JSSDKBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 14976, new Class[]{JSSDKBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 14976, new Class[]{JSSDKBean.class}, Void.TYPE);
        } else if (!isJssdkDownloading()) {
            this.jssdkDownloading = true;
            File downFile = new File(getDownloadDir(), "jssdk");
            File coreFile = new File(getInstance().getCoreDir() + "/sdk");
            this.jssdkStartTime = System.currentTimeMillis();
            Call<TypedInput> cursor;
            try {
                Pair<String, String> pair = UrlSplitter.splitUrl(bean.getmUrl());
                cursor = com.bytedance.ttnet.utils.RetrofitUtils.createService(pair.first, ISGNetworkApi.class).downloadFile(false, pair.second);
            } catch (Exception e) {
                this.jssdkDownloading = false;
                return;
            }
            GameDownloadTask task = new JssdkDownloadTask(this, cursor, downFile, coreFile, bean.getmMD5SUm(), bean);
            task.execute(new String[0]);
        }
    }


    /**
     * Returns null when the app context or its files dir cannot be reached, because every
     * exception is caught.
     */
    public String getDownloadDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14977, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14977, new Class[0], String.class);
        }
        try {
            return new File(AppContext.getInstance().getFilesDir(), "game_download_new_core").getPath();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Same rules as getDownloadDir, for the directory that holds unpacked games and the SDK.
     */
    public String getCoreDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14978, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14978, new Class[0], String.class);
        }
        try {
            return new File(AppContext.getInstance().getFilesDir(), "game_new_core").getPath();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Because equals and hashCode use only gameId, the remove in recordStatus finds the old entry
     * whatever its status string.
     */
    class GameStatus {
        public static ChangeQuickRedirect changeQuickRedirect;
        int gameId;
        String status;

        public GameStatus(int gameId, String status) {
            this.gameId = gameId;
            this.status = status;
        }

        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof GameStatus) || ((GameStatus) obj).gameId != this.gameId) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.gameId;
        }

        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14987, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14987, new Class[0], String.class);
            }
            return "GameStatusWrapper{gameId=" + this.gameId + ", status='" + this.status + '\'' + '}';
        }
    }
}
