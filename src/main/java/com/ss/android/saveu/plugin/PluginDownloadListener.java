/*
 * Handles the lifecycle callbacks of one plugin download and reports each stage to SaveuManager's
 * event dependency as a status and code pair. On success it checks the file's MD5 against the
 * expected value. If they match, it renames the file to a timestamped archive in the download
 * directory and passes that path to PluginHelper.installPlugin. Plugin name, version and expected
 * hash are fixed when PluginDownloadManager.startDownload creates the listener. Start and success
 * also go through the manager's reportEvent, while prepare and failure only update the status.
 */
package com.ss.android.saveu.plugin;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.Md5Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.saveu.PluginDownloadStatus;
import com.ss.android.saveu.PluginHelper;
import com.ss.android.saveu.SaveuManager;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PluginDownloadListener extends AbsDownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the application context and reportEvent; shared with the other per-download objects
     * built in the same startDownload call.
     */
    final PluginDownloadManager downloadManager;
    /**
     * Compared with String.equals, so a null value here makes every finished download fail the
     * check.
     */
    final String expectedMd5;
    final String pluginName;
    final int versionCode;

    PluginDownloadListener(PluginDownloadManager downloadManager, String pluginName, int versionCode, String expectedMd5) {
        this.downloadManager = downloadManager;
        this.pluginName = pluginName;
        this.versionCode = versionCode;
        this.expectedMd5 = expectedMd5;
    }

    @Override
    public void onStart(DownloadInfo downloadInfo) {
        if (PatchProxy.isSupport(new Object[]{downloadInfo}, this, changeQuickRedirect, false, 20229, new Class[]{DownloadInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{downloadInfo}, this, changeQuickRedirect, false, 20229, new Class[]{DownloadInfo.class}, Void.TYPE);
            return;
        }
        // Passes the downloaded file name, not pluginName; startDownload names the file
        // "<pluginName>.jar", so plugin "com.a.b" is reported as event key "com_a_b".
        this.downloadManager.reportEvent(downloadInfo.getName(), "download_start");
        if (SaveuManager.getInstance(this.downloadManager.appContext).getEventDepend() != null) {
            SaveuManager.getInstance(this.downloadManager.appContext).getEventDepend().onDownloadStatus(this.pluginName, this.versionCode, PluginDownloadStatus.STATUS_DOWNLOADING, PluginDownloadStatus.CODE_DOWNLOAD_START, "开始下载");
        }
    }

    @Override
    public void onPrepare(DownloadInfo downloadInfo) {
        if (PatchProxy.isSupport(new Object[]{downloadInfo}, this, changeQuickRedirect, false, 20230, new Class[]{DownloadInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{downloadInfo}, this, changeQuickRedirect, false, 20230, new Class[]{DownloadInfo.class}, Void.TYPE);
        } else if (SaveuManager.getInstance(this.downloadManager.appContext).getEventDepend() != null) {
            SaveuManager.getInstance(this.downloadManager.appContext).getEventDepend().onDownloadStatus(this.pluginName, this.versionCode, PluginDownloadStatus.STATUS_DOWNLOADING, PluginDownloadStatus.CODE_DOWNLOAD_PREPARE, "开始下载");
        }
    }

    @Override
    public void onSuccess(DownloadInfo downloadInfo) {
        if (PatchProxy.isSupport(new Object[]{downloadInfo}, this, changeQuickRedirect, false, 20231, new Class[]{DownloadInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{downloadInfo}, this, changeQuickRedirect, false, 20231, new Class[]{DownloadInfo.class}, Void.TYPE);
        } else if (downloadInfo != null) {
            Logger.debug(DownloadLogger.buildTag("PluginDownloadManager"), String.format("download sucess : %s", new Object[]{downloadInfo.getName()}));
            // download_success is reported before the hash check, so this event fires even for
            // files that are then rejected.
            this.downloadManager.reportEvent(downloadInfo.getName(), "download_success");
            // The finished file is savePath plus "<pluginName>.jar", as set up in startDownload.
            File downloadFile = new File(downloadInfo.getSavePath(), downloadInfo.getName());
            String curMd5 = Md5Utils.md5Hex(downloadFile);
            // An empty or different hash reports failure and returns early, leaving the file under
            // its downloaded name and installing nothing.
            if (TextUtils.isEmpty(curMd5) || !curMd5.equals(this.expectedMd5)) {
                if (SaveuManager.getInstance(this.downloadManager.appContext).getEventDepend() != null) {
                    SaveuManager.getInstance(this.downloadManager.appContext).getEventDepend().onDownloadStatus(this.pluginName, this.versionCode, PluginDownloadStatus.STATUS_DOWNLOAD_FAILED, PluginDownloadStatus.CODE_DOWNLOAD_FAILED, "check md5 failed");
                }
                return;
            }
            if (SaveuManager.getInstance(this.downloadManager.appContext).getEventDepend() != null) {
                SaveuManager.getInstance(this.downloadManager.appContext).getEventDepend().onDownloadStatus(this.pluginName, this.versionCode, PluginDownloadStatus.STATUS_DOWNLOAD_SUCCESS, PluginDownloadStatus.CODE_DOWNLOAD_SUCCESS, "下载成功");
            }
            // A minute-resolution stamp gives names like "com.a.b_yyyyMMddHHmm.jar". Two downloads
            // of one plugin in the same minute map to the same archive name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            File archiveFile = new File(PluginHelper.getDownloadDir(), String.format("%s_%s.jar", new Object[]{this.pluginName, dateFormat.format(new Date())}));
            // Moving the file frees "<pluginName>.jar" for the next download. The archive keeps
            // the plugin name in its file name, which is how hasArchiveWithVersion finds it by
            // substring.
            downloadFile.renameTo(archiveFile);
            PluginHelper.installPlugin(this.downloadManager.appContext, this.pluginName, archiveFile.getPath());
        }
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo, BaseException e) {
        if (PatchProxy.isSupport(new Object[]{downloadInfo, e}, this, changeQuickRedirect, false, 20232, new Class[]{DownloadInfo.class, BaseException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{downloadInfo, e}, this, changeQuickRedirect, false, 20232, new Class[]{DownloadInfo.class, BaseException.class}, Void.TYPE);
        } else if (SaveuManager.getInstance(this.downloadManager.appContext).getEventDepend() != null) {
            // e is dereferenced for its message, so this path needs a non-null exception from the
            // downloader.
            SaveuManager.getInstance(this.downloadManager.appContext).getEventDepend().onDownloadStatus(this.pluginName, this.versionCode, PluginDownloadStatus.STATUS_DOWNLOAD_FAILED, PluginDownloadStatus.CODE_DOWNLOAD_FAILED, e.getMessage());
        }
    }
}
