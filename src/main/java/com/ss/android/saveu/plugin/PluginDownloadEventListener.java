/*
 * Forwards download-monitor callbacks from the downloader to the monitor dependency that
 * SaveuManager holds for the manager's application context, and drops them when none is set.
 * PluginDownloadManager.startDownload creates one instance per download and registers it with the
 * downloader as that download's monitor.
 */
package com.ss.android.saveu.plugin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.saveu.SaveuManager;
import com.ss.android.socialbase.downloader.depend.IDownloadMonitorDepend;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class PluginDownloadEventListener implements IDownloadMonitorDepend {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only for its appContext, which selects the SaveuManager instance.
     */
    final PluginDownloadManager downloadManager;

    PluginDownloadEventListener(PluginDownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void monitor(DownloadInfo downloadInfo, BaseException e, int status) {
        // When PatchProxy reports a registered redirect for this method, the call is dispatched
        // there and the normal body is skipped.
        if (PatchProxy.isSupport(new Object[]{downloadInfo, e, new Integer(status)}, this, changeQuickRedirect, false, 20234, new Class[]{DownloadInfo.class, BaseException.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{downloadInfo, e, new Integer(status)}, this, changeQuickRedirect, false, 20234, new Class[]{DownloadInfo.class, BaseException.class, Integer.TYPE}, Void.TYPE);
        } else if (SaveuManager.getInstance(this.downloadManager.appContext).getMonitorDepend() != null) {
            SaveuManager.getInstance(this.downloadManager.appContext).getMonitorDepend().monitor(downloadInfo, e, status);
        }
    }
}
