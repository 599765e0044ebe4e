package com.ss.android.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ss.android.common.download.DownloadInfo;
import com.ss.android.common.download.DownloadObserver;
import com.ss.android.common.download.DownloadService;

import java.util.Map;

/**
 * The download library's side of DownloadProxy (loaded there by this class name): hands the
 * app's download tasks to DownloadManager2 and answers for them by id.
 */
public class DownloadAdapter implements DownloadService {

    /**
     * name is the file name (default: the url's last segment, "default.apk" without one; apk
     * tasks get ".apk"); title is shown in the notification (default: the file name); isShow
     * shows the download's notification. Returns the download id, -1 for an empty url.
     */
    @Override
    public long addDownloadTask(String downloadUrl, String name, boolean isApk, Context context, String title,
                                Map<String, String> requestHeaders, boolean isShow, boolean isDownloadCompleteListener,
                                boolean isAppInstalledListener) {
        if (TextUtils.isEmpty(downloadUrl) || context == null) {
            return -1;
        }
        Uri uri = Uri.parse(downloadUrl);
        String file = !TextUtils.isEmpty(name) ? name : uri.getLastPathSegment();
        if (TextUtils.isEmpty(file)) {
            file = "default.apk";
        } else if (isApk && !file.endsWith(".apk")) {
            file = file + ".apk";
        }
        DownloadManager2.DownloadRequest request = new DownloadManager2.DownloadRequest(uri)
                .setTitle(TextUtils.isEmpty(title) ? file : title)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, file)
                .setNotificationVisibility(isShow ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN);
        if (isApk) {
            request.setMimeType("application/vnd.android.package-archive");
        }
        if (requestHeaders != null) {
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                request.addRequestHeader(header.getKey(), header.getValue());
            }
        }
        return DownloadManager2.getInstance(context).enqueue(request);
    }

    /** Nothing in the app sends status clicks; the library has no action for them. */
    @Override
    public void handleStatusClick(Context context, int type, long groupId, String extraData) {
    }

    /** The latest download of the url, or null. */
    @Override
    public DownloadInfo queryDownloadInfo(Context context, String downloadUrl) {
        DownloadInfo info = null;
        Cursor cursor = DownloadManager2.getInstance(context).query(new DownloadManager2.Query());
        try {
            while (cursor.moveToNext()) {
                if (TextUtils.equals(downloadUrl, cursor.getString(cursor.getColumnIndex("uri")))) {
                    info = new DownloadInfo();
                    info.downloadId = cursor.getLong(cursor.getColumnIndex("_id"));
                    info.status = cursor.getInt(cursor.getColumnIndex("status"));
                    info.filePath = cursor.getString(cursor.getColumnIndex("local_filename"));
                    info.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                }
            }
        } finally {
            cursor.close();
        }
        return info;
    }

    @Override
    public String getDownloadExtra(Context context, long downloadId) {
        return DownloadManager2.getInstance(context).getExtra(downloadId);
    }

    /** The listener is told when the download ends; extra is kept with the download. */
    @Override
    public void registerDownloadListener(Context context, Long downloadId, DownloadObserver listener, String downloadUrl,
                                         int showType, String extra) {
        if (downloadId != null) {
            DownloadManager2.getInstance(context).setObserver(downloadId, listener, extra);
        }
    }

    @Override
    public void unregisterDownloadListener(Context context, Long downloadId, DownloadObserver listener) {
        if (downloadId != null) {
            DownloadManager2.getInstance(context).setObserver(downloadId, null, null);
        }
    }
}
