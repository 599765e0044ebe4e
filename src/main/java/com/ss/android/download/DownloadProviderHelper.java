package com.ss.android.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The rows of the downloads this app enqueued (see DownloadManager2), by download id. update
 * merges values into the row named by a ".../my_downloads/ID" uri.
 */
public class DownloadProviderHelper {
    private static DownloadProviderHelper instance;
    private final Map<Long, ContentValues> rows = new HashMap<>();

    private DownloadProviderHelper(Context context) {
    }

    public static synchronized DownloadProviderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadProviderHelper(context);
        }
        return instance;
    }

    synchronized void insert(long id, ContentValues values) {
        rows.put(id, new ContentValues(values));
    }

    synchronized void delete(long id) {
        rows.remove(id);
    }

    public synchronized ContentValues get(long id) {
        ContentValues values = rows.get(id);
        return values == null ? null : new ContentValues(values);
    }

    /**
     * Returns the number of rows changed: 1 when the row exists, else 0.
     */
    public synchronized int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        if (uri == null || values == null) {
            return 0;
        }
        long id;
        try {
            id = ContentUris.parseId(uri);
        } catch (RuntimeException e) {
            return 0;
        }
        return update(id, values);
    }

    synchronized int update(long id, ContentValues values) {
        ContentValues row = rows.get(id);
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }
}
