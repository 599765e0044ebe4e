/*
 * Enqueues a download with Android's system DownloadManager and returns its id, or -1 on failure.
 * enqueueDownload derives a file name from the URL, falling back to the title or a default APK
 * name. It applies the APK mime type and extension when needed and saves into the public Downloads
 * directory, with a notification shown during and after the download.
 */
package com.ss.android.newmedia.download.common;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.http.legacy.HttpHeader;
import com.ss.android.newmedia.R;

import java.io.File;
import java.util.List;

@TargetApi(9)
public class SystemDownloadManager {
    public static ChangeQuickRedirect patchRedirect;

    @TargetApi(11)
    private static class DownloadRequestConfigurer {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Visible, and notify on completion.
         */
        public void setVisibleNotification(DownloadManager.Request request) {
            if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, 19217, new Class[]{DownloadManager.Request.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, 19217, new Class[]{DownloadManager.Request.class}, Void.TYPE);
                return;
            }
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
    }

    public static long enqueueDownload(String url, String title, boolean isApk, Context context, String mimeType, List<HttpHeader> headers, boolean showToast) {
        String requestTitle = title;
        String requestMimeType = mimeType;
        if (PatchProxy.isSupport(new Object[]{url, requestTitle, new Byte(isApk ? (byte) 1 : 0), context, requestMimeType, headers, new Byte(showToast ? (byte) 1 : 0)}, null, patchRedirect, true, 19216, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, title, new Byte(isApk ? (byte) 1 : 0), context, requestMimeType, headers, new Byte(showToast ? (byte) 1 : 0)}, null, patchRedirect, true, 19216, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE}, Long.TYPE)).longValue();
        } else if (context == null) {
            return -1;
        } else {
            DownloadManager downloadManager;
            // A missing or failing download service gives -1 before any URL parsing.
            try {
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadManager == null) {
                    return -1;
                }
            } catch (Exception e) {
                return -1;
            }
            try {
                Uri uri = Uri.parse(url);
                String lastPathSegment = uri.getLastPathSegment();
                // File name choice: the URL's last path segment, else the title, else default.apk
                // for APK downloads; a non-APK with neither returns -1.
                if (StringUtils.isEmpty(lastPathSegment)) {
                    if (!StringUtils.isEmpty(title)) {
                        lastPathSegment = requestTitle;
                    } else if (isApk) {
                        lastPathSegment = "default.apk";
                    } else {
                        return -1;
                    }
                }
                // The title falls back to the file name before any .apk suffix is added: for a URL
                // ending in /game with isApk and an empty title, the title is "game" and the file
                // "game.apk".
                if (StringUtils.isEmpty(title)) {
                    requestTitle = lastPathSegment;
                }
                DownloadManager.Request request = new DownloadManager.Request(uri);
                if (headers != null) {
                    for (HttpHeader header : headers) {
                        request.addRequestHeader(header.getName(), header.getValue());
                    }
                }
                new DownloadRequestConfigurer().setVisibleNotification(request);
                if (isApk && !lastPathSegment.endsWith(".apk")) {
                    lastPathSegment = lastPathSegment + ".apk";
                }
                // APK downloads, and any name already ending in .apk, get the package-archive mime
                // type in place of the caller's value.
                if (isApk || lastPathSegment.endsWith(".apk")) {
                    requestMimeType = "application/vnd.android.package-archive";
                }
                if (!StringUtils.isEmpty(requestMimeType)) {
                    request.setMimeType(requestMimeType);
                }
                request.setTitle(requestTitle);
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // A null directory skips the existence check; a directory that is missing and
                // cannot be created gives -1.
                if (externalStoragePublicDirectory != null && !externalStoragePublicDirectory.exists() && !externalStoragePublicDirectory.mkdirs()) {
                    return -1;
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, lastPathSegment);
                // Roaming is disallowed for every request.
                request.setAllowedOverRoaming(false);
                long downloadId = downloadManager.enqueue(request);
                if (showToast) {
                    UIUtils2.displayToastWithIcon(context, R.drawable.download_toast_icon, R.string.download_started_toast);
                }
                return downloadId;
            } catch (Throwable t) {
                Logger.d("MyDownloadManager", "add download task error:" + t);
                return -1;
            }
        }
    }
}
