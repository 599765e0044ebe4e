package com.ss.android.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

/**
 * Status details of a download.
 */
public class DownloadStatusUtils {

    /**
     * Why the download failed: its "reason", the download SDK's error code (Downloader.ERROR_*:
     * 1001 network, 1002 HTTP status, 1003 file, 1004 Wi-Fi only), -1 when the download is unknown.
     */
    public static int getFailStatus(Context context, long id) {
        DownloadManager2 manager = DownloadManager2.getInstance(context);
        if (manager == null) {
            return -1;
        }
        Cursor cursor = null;
        try {
            cursor = manager.query(new DownloadManager2.Query().setFilterById(id));
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                return index >= 0 ? cursor.getInt(index) : -1;
            }
        } catch (Exception e) {
            // unknown
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return -1;
    }
}
