/*
 * Starts file downloads, mostly APKs, and logs each attempt as a statistics event.
 * startDownloadWithOptions is the entry point. It sends the stat, then either queues the request
 * with the app's DownloadManager2 when the AppSwitches flag is on, or with the system
 * DownloadManager. When the system route is unavailable or fails, it opens the URL in a viewing
 * activity instead. With the flags this class passes, both enqueue methods derive an .apk file
 * name from the URL, set the package-archive MIME type, create the Downloads folder and return the
 * queue id or -1.
 */
package com.ss.android.article.base.feature.download.addownload;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.common.utility.FileNameUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.download.DownloadManager2;
import com.ss.android.http.legacy.Header;
import com.ss.android.newmedia.AppSwitches;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * A helper class that utilize an appropriate {@link DownloadManager} for downloading.
 */
public class DownloadManagerHelper {

    /**
     * Redirect slot read by the PatchProxy checks in this class's static methods; when it holds no
     * redirect for a method, isSupport returns false and the original body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts a download with defaults: no MIME type, no extra headers, the started toast enabled
     * and no stat. Returns the queue id, or -1 when nothing was queued.
     */
    public static long startDownload(String downloadUrl, String appName, Context context) {
        if (PatchProxy.isSupport(new Object[]{downloadUrl, appName, context}, null,
                DownloadManagerHelper.changeQuickRedirect, true, 9759, new Class[]{String.class,
                String.class, Context.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{downloadUrl, appName, context},
                    null, DownloadManagerHelper.changeQuickRedirect, true, 9759, new Class[]{
                            String.class, String.class, Context.class}, Long.TYPE)).longValue();
        } else {
            return startDownloadWithOptions(downloadUrl, appName, context, null, null, true, null);
        }
    }

    /**
     * Returns the id from whichever queue accepted the request. Returns -1 when the URL is empty,
     * the context is null, queueing failed, or the URL was handed to a viewing activity.
     * needNotification only decides whether the "download started" toast appears.
     */
    public static long startDownloadWithOptions(String url, String title, Context context,
                                                String mimeType, List<Header> headers, boolean
                                                        needNotification, JSONObject stat) {
        // Booleans reach PatchProxy boxed as Byte 1 or 0, matched by Boolean.TYPE in the signature
        // array.
        if (PatchProxy.isSupport(new Object[]{url, title, context, mimeType, headers, new Byte(
                        needNotification ? (byte) 1 : (byte) 0), stat}, null,
                DownloadManagerHelper.changeQuickRedirect, true, 9760, new Class[]{String.class,
                String.class, Context.class, String.class, List.class, Boolean.TYPE, JSONObject.class},
                Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, title, context, mimeType,
                    headers, new Byte(needNotification ? (byte) 1 : (byte) 0), stat}, null,
                    DownloadManagerHelper.changeQuickRedirect, true, 9760, new Class[]{String.class,
                            String.class, Context.class, String.class, List.class, Boolean.TYPE,
                            JSONObject.class}, Long.TYPE)).longValue();
        } else if (!StringUtils.isEmpty(url) && context != null) {
            // The stat is sent before any queueing attempt, so it is logged even when the download
            // then fails.
            sendDownloadStat(context, stat);
            long id;
            // With the flag on, only DownloadManager2 is tried: the notification stays after
            // completion, any network is allowed, the file goes to the public Downloads folder,
            // and the name comes from the URL. A negative id falls through to -1 with no other
            // route tried.
            if (AppSwitches.getInstance().isDownloadManagerEnabled()) {
                id = enqueueDownloadTask(url, title, context, mimeType, headers, needNotification,
                        true, false, true, "");
                if (id >= 0) {
                    return id;
                }
            } else {
                // The system DownloadManager needs Gingerbread or later; older devices go straight
                // to the viewing intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    id = enqueueSystemDownload(url, title, true, context, mimeType, headers,
                            needNotification);
                    if (id >= 0) {
                        return id;
                    }
                }

                // Last resort is letting another app open the URL. Any failure to start an
                // activity is swallowed, and -1 is still returned because no queue id exists.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    // ignored
                }
            }
        }
        return -1;
    }

    /**
     * Sends download statistics.
     */
    private static void sendDownloadStat(Context context, JSONObject stat) {
        if (PatchProxy.isSupport(new Object[]{context, stat}, null, DownloadManagerHelper
                .changeQuickRedirect, true, 9761, new Class[]{Context.class, JSONObject.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, stat}, null, DownloadManagerHelper
                    .changeQuickRedirect, true, 9761, new Class[]{Context.class, JSONObject.class}, Void
                    .TYPE);
        } else {
            // A missing context or stat skips logging. Only a non-empty "label" produces an event;
            // an absent "ext_json" is passed on as null.
            if (context == null || stat == null) return;
            // Exceptions are swallowed so a bad stat never stops the download.
            try {
                String label = stat.optString("label");
                JSONObject json = stat.optJSONObject("ext_json");
                if (!StringUtils.isEmpty(label)) {
                    EventLogger.logEvent(context, "wap_stat", "app_download", label, 0L, 0L, json);
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Queues through DownloadManager2. A non-empty fileName replaces the derived name on disk, and
     * the title is appname or, when that is empty, the derived name.
     */
    private static long enqueueDownloadTask(String url, String appname, Context context,
                                    String mimeType, List<Header> headers, boolean isVisibleStatus, boolean
                                            visibleInList, boolean openWifiDownload, boolean needSDCard, String
                                            fileName) {
        if (PatchProxy.isSupport(new Object[]{url, appname, context, mimeType, headers, new Byte(
                        isVisibleStatus ? (byte) 1 : (byte) 0), new Byte(visibleInList ? (byte) 1 : (byte)
                        0), new Byte(openWifiDownload ? (byte) 1 : (byte) 0), new Byte(needSDCard ?
                        (byte) 1 : (byte) 0), fileName}, null, DownloadManagerHelper.changeQuickRedirect,
                true, 9762, new Class[]{String.class, String.class, Context.class, String.class, List
                .class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}, Long
                .TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, appname, context, mimeType,
                    headers, new Byte(isVisibleStatus ? (byte) 1 : (byte) 0), new Byte(visibleInList ?
                            (byte) 1 : (byte) 0), new Byte(openWifiDownload ? (byte) 1 : (byte) 0), new Byte
                    (needSDCard ? (byte) 1 : (byte) 0), fileName}, null, DownloadManagerHelper
                    .changeQuickRedirect, true, 9762, new Class[]{String.class, String.class, Context
                    .class, String.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean
                    .TYPE, String.class}, Long.TYPE)).longValue();
        } else if (context == null) {
            return -1;
        }
        DownloadManager2 downloadManager2 = null;
        // If no manager instance can be obtained, the method returns -1 before the URL is parsed.
        try {
            downloadManager2 = DownloadManager2.getInstance(context);
            if (downloadManager2 == null) 	{
                return -1;
            }
        } catch (Exception e) {
            return -1;
        }

        try {
            Uri uri = Uri.parse(url);
            // realFilename is never empty after this block, because appname is chosen only when
            // non-empty and default.apk is the final fallback.
            String realFilename = FileNameUtils.getFileName(uri.getLastPathSegment());
            if (StringUtils.isEmpty(realFilename)) {
                if (!StringUtils.isEmpty(appname))
                    realFilename = appname;
                else
                    realFilename = "default.apk";
            }
            if (StringUtils.isEmpty(appname)) {
                appname = realFilename;
            }
            DownloadManager2.DownloadRequest request = new DownloadManager2.DownloadRequest(uri);
            if (headers != null) {
                for (Header header : headers) {
                    request.addRequestHeader(header.getName(), header.getValue());
                }
            }
            // A name not ending in .apk gets the suffix, and the caller's MIME type is replaced
            // with the package-archive type; e.g. "game" becomes "game.apk". A name already ending
            // in .apk keeps the caller's MIME type, which is skipped when empty.
            if (!realFilename.endsWith(".apk")) {
                realFilename = realFilename + ".apk";
                mimeType = "application/vnd.android.package-archive";
            }
            if (!StringUtils.isEmpty(mimeType)) {
                request.setMimeType(mimeType);
            }
            // Only a derived name gets the .apk suffix; a caller-supplied fileName is used as
            // given.
            if (TextUtils.isEmpty(fileName)) {
                fileName = realFilename;
            }
            request.setTitle(appname);
            // needSDCard picks the shared public Downloads folder; otherwise the app's external
            // files folder is used. A missing folder is created, and a failed mkdirs aborts with
            // -1. A null folder skips the check.
            if (needSDCard) {
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (folder != null && !folder.exists() && !folder.mkdirs()) {
                    return -1;
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            } else {
                File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (folder != null && !folder.exists() && !folder.mkdirs()) {
                    return -1;
                }
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            }

            // visibleInList chooses between a notification that stays after completion and no
            // notification at all.
            if (visibleInList) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            } else {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            }
            // Roaming is never allowed; openWifiDownload further limits the download to Wi-Fi.
            request.setAllowedOverRoaming(false);
            if (openWifiDownload) {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            }
            long id = downloadManager2.enqueue(request);
            if (isVisibleStatus) {
                ToastUtils.showToast(context, context.getResources().getString(
                                AppResourceIds.ArticleStringRes.downloadStarted),
                        context.getResources().getDrawable(AppResourceIds.DrawableRes.toastIcon));
            }
            return id;
        } catch (Throwable e) {
            // Any Throwable from parsing, headers, destination or enqueue is logged and becomes
            // -1.
            Logger.error("MyDownloadManager", "add download task error:" + e);
        }
        return -1;
    }

    /**
     * Queues through the system DownloadManager. Unlike enqueueDownloadTask, it uses the raw last
     * path segment and always saves to the public Downloads folder. It can also refuse a download
     * when no name is found.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static long enqueueSystemDownload(String url, String appname, boolean isApkFormat, Context
            context, String mimeType, List<Header> headers, boolean isVisibleStatus) {
        if (PatchProxy.isSupport(new Object[]{url, appname, new Byte(isApkFormat ? (byte) 1 : (byte)
                        0), context, mimeType, headers, new Byte(isVisibleStatus ? (byte) 1 : (byte) 0)},
                null, DownloadManagerHelper.changeQuickRedirect, true, 9763, new Class[]{String.class,
                String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE},
                Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, appname, new Byte(isApkFormat ?
                            (byte) 1 : (byte) 0), context, mimeType, headers, new Byte(isVisibleStatus ? (byte)
                    1 : (byte) 0)}, null, DownloadManagerHelper.changeQuickRedirect, true, 9763,
                    new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List
                            .class, Boolean.TYPE}, Long.TYPE)).longValue();
        } else if (context == null) {
            return -1;
        }

        DownloadManager downloadManager = null;
        try {
            // A missing service, or an exception while fetching it, ends with -1.
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager == null) 	{
                return -1;
            }
        } catch (Exception e) {
            return -1;
        }

        try {
            Uri uri = Uri.parse(url);
            String realFilename = uri.getLastPathSegment();
            // With no name in the URL and no app name, a non-APK download is refused with -1,
            // while an APK falls back to default.apk.
            if (StringUtils.isEmpty(realFilename)) {
                if (!StringUtils.isEmpty(appname))
                    realFilename = appname;
                else if (!isApkFormat) {
                    return -1;
                } else {
                    realFilename = "default.apk";
                }
            }
            if (StringUtils.isEmpty(appname)) {
                appname = realFilename;
            }

            final DownloadManager.Request request = new DownloadManager.Request(uri);
            if (headers != null) {
                for (Header header : headers) {
                    request.addRequestHeader(header.getName(), header.getValue());
                }
            }
            // The visibility call lives in a nested class targeted at Honeycomb and is reached
            // only after this version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new RequestConfigurer().setNotificationVisible(request);
            }
            // With isApkFormat, the name gains .apk and the MIME type is forced. Without it, a
            // name such as "tool.apk" still forces the package-archive type, and other names keep
            // the caller's MIME type when it is non-empty.
            if (isApkFormat && !realFilename.endsWith(".apk")) {
                realFilename = realFilename + ".apk";
            }
            if (isApkFormat || realFilename.endsWith(".apk"))
                mimeType = "application/vnd.android.package-archive";
            if (!StringUtils.isEmpty(mimeType)) {
                request.setMimeType(mimeType);
            }
            request.setTitle(appname);
            // A missing public Downloads folder is created; a failed mkdirs returns -1 before
            // anything is queued.
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (folder != null && !folder.exists() && !folder.mkdirs()) {
                return -1;
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, realFilename);
            request.setAllowedOverRoaming(false);
            long id = downloadManager.enqueue(request);
            if (isVisibleStatus) {
                ToastUtils.showToast(context, context.getResources().getString(
                                AppResourceIds.ArticleStringRes.downloadStarted),
                        context.getResources().getDrawable(AppResourceIds.DrawableRes.toastIcon));
            }
            return id;
        } catch (Throwable e) {
            Logger.error("MyDownloadManager", "add download task error:" + e);
        }
        return -1;
    }

    /**
     * Compares raw values 0 and 1 instead of DownloadManager constants. It overlaps isActiveStatus
     * at 1, which equals DownloadManager.STATUS_PENDING.
     */
    public static boolean isPendingStatus(int status) {
        return (status == 0 || status == 1);
    }

    /**
     * True for a queued or running download; paused, successful and failed states are excluded.
     */
    public static boolean isActiveStatus(int status) {
        return (status == DownloadManager.STATUS_RUNNING ||
                status == DownloadManager.STATUS_PENDING);
    }

    /**
     * Keeps the Honeycomb-only visibility setter in its own class, so it is touched only after the
     * caller's version check.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static class RequestConfigurer {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void setNotificationVisible(DownloadManager.Request request) {
            // Passes this and false because this is an instance method, unlike the outer static
            // methods, which pass null and true.
            if (PatchProxy.isSupport(new Object[]{request}, this, DownloadManagerHelper
                            .RequestConfigurer.changeQuickRedirect, false, 9764, new Class[]{DownloadManager
                            .Request.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{request}, this,
                        DownloadManagerHelper.RequestConfigurer.changeQuickRedirect, false, 9764, new
                                Class[]{DownloadManager.Request.class}, Void.TYPE);
            } else {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
        }
    }

}
