/*
 * Listens for ad download status changes and notification action clicks, and keeps one shared
 * instance through getInstance. onStatusChanged reads the extra string stored with a download and
 * splits out the ad id and log extra. It then either notifies the registered listeners and
 * AdDownloadEventStatusHandler, or reports a download_failed ad event with the elapsed time.
 * onActionClick starts AppInstalledCheckTask in the background; that task scans finished downloads
 * for the clicked package and calls back into onStatusChanged and handleAdDownload on a match.
 * Each method first offers the call to PatchProxy, and the local body runs only when that check
 * declines it.
 */
package com.ss.android.newmedia.download.common;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.AsyncTaskUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.ad.AdEventReporter;
import com.ss.android.common.download.DownloadObserver;
import com.ss.android.download.DownloadNotifier;
import com.ss.android.download.DownloadStatusUtils;
import com.ss.android.newmedia.download.addownload.AdDownloadEventStatusHandler;
import com.ss.android.newmedia.download.addownload.AdDownloadHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadReceiver implements DownloadObserver {
    public static ChangeQuickRedirect patchRedirect;
    private Context appContext;
    /**
     * Created by the first addListener call, so until then notifyListeners does nothing; a
     * listener added twice is notified twice.
     */
    private List<DownloadEventListener> listeners;

    private static AdDownloadReceiver instance = null;

    /**
     * Synchronized so that concurrent first calls create a single instance; the context argument
     * is used only on that first creation, and later calls return the stored instance whatever
     * they pass.
     */
    public static synchronized AdDownloadReceiver getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 19189, new Class[]{Context.class}, AdDownloadReceiver.class)) {
            return (AdDownloadReceiver) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 19189, new Class[]{Context.class}, AdDownloadReceiver.class);
        } else if (instance == null) {
            instance = new AdDownloadReceiver(context);
        }
        return instance;
    }

    public AdDownloadReceiver(Context context) {
        // Keeps the application context rather than the passed one, so the long-lived shared
        // instance does not hold an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onActionClick(Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, this, patchRedirect, false, 19190, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, packageName}, this, patchRedirect, false, 19190, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        if (Logger.debug()) {
            String tag = "launcher_ad";
            StringBuilder sb = new StringBuilder();
            sb.append("DownloadReceiver packageName = ");
            sb.append(packageName);
            Logger.d(tag, sb.toString());
        }
        // The install check queries the download database, so it runs as an AsyncTask in the
        // background instead of on the calling thread.
        AsyncTaskUtils.executeAsyncTask(new AppInstalledCheckTask(this, context, packageName), new Void[0]);
    }

    @Override
    public void onStatusChanged(long downloadId, int status, String packageName, int progress) {
        if (PatchProxy.isSupport(new Object[]{new Long(downloadId), new Integer(status), packageName, new Integer(progress)}, this, patchRedirect, false, 19191, new Class[]{Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(downloadId), new Integer(status), packageName, new Integer(progress)}, this, patchRedirect, false, 19191, new Class[]{Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE);
        } else if (this.appContext != null) {
            try {
                String extra = DownloadNotifier.getInstance(this.appContext).getDownloadExtra(downloadId);
                if (!StringUtils.isEmpty(extra)) {
                    // The extra is a "##"-separated record: "42##x##abc" splits into
                    // ["42","x","abc"], giving ad id 42 and log_extra abc; with two or fewer
                    // fields no log_extra is added.
                    String[] fields = extra.split("##");
                    String adId = fields[0];
                    JSONObject eventJson = new JSONObject();
                    eventJson.put("is_ad_event", "1");
                    if (fields.length > 2) {
                        String logExtra = fields[2];
                        if (!StringUtils.isEmpty(logExtra)) {
                            eventJson.put("log_extra", logExtra);
                        }
                    }
                    // Only status 1 reaches the listener branch and only status 5 the failure
                    // report; any other status, including the 4 sent by AppInstalledCheckTask,
                    // returns here after the JSON is built.
                    if (status != 1) {
                        if (status == 5) {
                            // A non-numeric ad id throws NumberFormatException here, which the
                            // outer catch prints, so no event is sent.
                            AppDownloadInfoManager.DownloadInfo downloadInfo = AppDownloadInfoManager.getDownloadInfoByAdId(Long.parseLong(adId));
                            long totalTime = 0;
                            if (downloadInfo != null) {
                                AppDownloadInfoManager.saveOrRemoveDownInfo(downloadInfo, true);
                                // Total time is the current run plus earlier accumulated time: a
                                // start 10,000 ms ago with spendTime 5,000 gives 15,000; with no
                                // stored info it stays 0.
                                totalTime = (System.currentTimeMillis() - downloadInfo.startTime) + downloadInfo.spendTime;
                            }
                            // A failure to add fail_status is printed but does not stop the failed
                            // event from being reported.
                            try {
                                eventJson.putOpt("fail_status", DownloadStatusUtils.getFailStatus(this.appContext, downloadId));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AdEventReporter.onAdEvent(this.appContext, "embeded_ad", "download_failed", Long.parseLong(adId), totalTime, eventJson, 0);
                        }
                        return;
                    }
                    // Listeners are told before AdDownloadEventStatusHandler handles the same ad
                    // id and package.
                    notifyListeners(adId, packageName);
                    AdDownloadEventStatusHandler.getInstance().handleDownloadEvent(adId, packageName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by AppInstalledCheckTask after it matched a finished APK to the package; passes the
     * context and package on to AdDownloadHelper.
     */
    final void handleAdDownload(Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, this, patchRedirect, false, 19192, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, packageName}, this, patchRedirect, false, 19192, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        AdDownloadHelper.getInstance().handleAppInstalled(context, packageName);
    }

    private void notifyListeners(String adId, String packageName) {
        if (PatchProxy.isSupport(new Object[]{adId, packageName}, this, patchRedirect, false, 19193, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adId, packageName}, this, patchRedirect, false, 19193, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (this.listeners != null) {
            // Null entries are skipped; listeners run synchronously on the thread that called
            // onStatusChanged, which can be the AppInstalledCheckTask background thread.
            for (DownloadEventListener downloadEventListener : this.listeners) {
                if (downloadEventListener != null) {
                    downloadEventListener.onDownloadEvent(adId, packageName);
                }
            }
        }
    }

    public void addListener(DownloadEventListener downloadEventListener) {
        if (PatchProxy.isSupport(new Object[]{downloadEventListener}, this, patchRedirect, false, 19194, new Class[]{DownloadEventListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{downloadEventListener}, this, patchRedirect, false, 19194, new Class[]{DownloadEventListener.class}, Void.TYPE);
            return;
        }
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        this.listeners.add(downloadEventListener);
    }

    public interface DownloadEventListener {
        void onDownloadEvent(String adId, String packageName);
    }
}
