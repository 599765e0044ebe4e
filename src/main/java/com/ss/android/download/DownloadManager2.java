package com.ss.android.download;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's download manager. Downloads run in the platform DownloadManager; this class keeps the
 * app's own data of each download (its request, mode and ad extra) by download id. Query columns
 * and status values are the platform's (_id, local_filename, status 8 = successful ...).
 */
public class DownloadManager2 {
    private static DownloadManager2 instance;

    private final Context context;
    private final DownloadManager systemManager;
    private final Map<Long, DownloadRequest> requests = new HashMap<>();

    private DownloadManager2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.systemManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Null when the platform has no download service.
     */
    public static synchronized DownloadManager2 getInstance(Context context) {
        if (instance == null && context != null) {
            DownloadManager2 manager = new DownloadManager2(context);
            if (manager.systemManager == null) {
                return null;
            }
            instance = manager;
        }
        return instance;
    }

    /**
     * Returns the new download's id.
     */
    public long enqueue(DownloadRequest request) {
        long id = systemManager.enqueue(request.request);
        synchronized (requests) {
            requests.put(id, request);
        }
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("uri", String.valueOf(request.uri));
        if (request.mimeType != null) {
            row.put("mimetype", request.mimeType);
        }
        if (request.extra != null) {
            row.put("extra", request.extra);
        }
        DownloadProviderHelper.getInstance(context).insert(id, row);
        return id;
    }

    public Cursor query(Query query) {
        return systemManager.query(query.query);
    }

    /**
     * Cancels and deletes the downloads; returns how many were removed.
     */
    public int remove(long... ids) {
        if (ids == null || ids.length == 0) {
            return 0;
        }
        synchronized (requests) {
            for (long id : ids) {
                requests.remove(id);
                DownloadProviderHelper.getInstance(context).delete(id);
            }
        }
        return systemManager.remove(ids);
    }

    /**
     * The extra data the download was enqueued with (for ads "adId##...##logExtra"), or null.
     */
    public String getExtra(long id) {
        synchronized (requests) {
            DownloadRequest request = requests.get(id);
            return request != null ? request.extra : null;
        }
    }

    /**
     * The server answered 304 for the download's ETag: the downloaded file is still current.
     */
    void onContentUnchanged(long id) {
        if (DownloadConfig.LOGV) {
            Log.v("SsDownloadManager", "content unchanged for " + id);
        }
    }

    /**
     * The content behind these downloads changed: each one is downloaded again with its request.
     */
    void onContentChanged(int mode, long[] ids) {
        if (ids == null) {
            return;
        }
        for (long id : ids) {
            DownloadRequest request;
            synchronized (requests) {
                request = requests.get(id);
            }
            if (request == null) {
                continue;
            }
            request.mode = mode;
            remove(id);
            enqueue(request.copy());
        }
    }

    /**
     * Filters for query(); with no filter every download is listed.
     */
    public static class Query {
        final DownloadManager.Query query = new DownloadManager.Query();

        public Query setFilterByStatus(int flags) {
            query.setFilterByStatus(flags);
            return this;
        }

        public Query setFilterById(long... ids) {
            query.setFilterById(ids);
            return this;
        }
    }

    /**
     * One download to enqueue: where from (uri), where to, and how it is shown.
     */
    public static class DownloadRequest {
        public final Uri uri;
        /**
         * How the download was started (0 normal); handed back when its content changed.
         */
        public int mode;
        String mimeType;
        String extra;
        private DownloadManager.Request request;
        private final Map<String, String> headers = new HashMap<>();
        private String title;
        private String publicDirType;
        private String publicSubPath;
        private String filesDirType;
        private String filesSubPath;
        private Integer notificationVisibility;
        private Boolean allowedOverRoaming;
        private Integer allowedNetworkTypes;

        public DownloadRequest(Uri uri) {
            this.uri = uri;
            this.request = new DownloadManager.Request(uri);
        }

        public DownloadRequest addRequestHeader(String header, String value) {
            headers.put(header, value);
            request.addRequestHeader(header, value);
            return this;
        }

        public DownloadRequest setMimeType(String mimeType) {
            this.mimeType = mimeType;
            request.setMimeType(mimeType);
            return this;
        }

        public DownloadRequest setTitle(CharSequence title) {
            this.title = title != null ? title.toString() : null;
            request.setTitle(title);
            return this;
        }

        public DownloadRequest setDestinationInExternalPublicDir(String dirType, String subPath) {
            this.publicDirType = dirType;
            this.publicSubPath = subPath;
            request.setDestinationInExternalPublicDir(dirType, subPath);
            return this;
        }

        public DownloadRequest setDestinationInExternalFilesDir(Context context, String dirType, String subPath) {
            this.filesDirType = dirType;
            this.filesSubPath = subPath;
            request.setDestinationInExternalFilesDir(context, dirType, subPath);
            return this;
        }

        public DownloadRequest setNotificationVisibility(int visibility) {
            this.notificationVisibility = visibility;
            request.setNotificationVisibility(visibility);
            return this;
        }

        public DownloadRequest setAllowedOverRoaming(boolean allowed) {
            this.allowedOverRoaming = allowed;
            request.setAllowedOverRoaming(allowed);
            return this;
        }

        public DownloadRequest setAllowedNetworkTypes(int flags) {
            this.allowedNetworkTypes = flags;
            request.setAllowedNetworkTypes(flags);
            return this;
        }

        /**
         * App data kept with the download (for ads "adId##...##logExtra").
         */
        public DownloadRequest setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        private Context appContext() {
            return instance != null ? instance.context : null;
        }

        /**
         * A fresh platform request with the same settings (a platform request is used once).
         */
        DownloadRequest copy() {
            DownloadRequest copy = new DownloadRequest(uri);
            copy.mode = mode;
            copy.extra = extra;
            for (Map.Entry<String, String> e : headers.entrySet()) {
                copy.addRequestHeader(e.getKey(), e.getValue());
            }
            if (mimeType != null) copy.setMimeType(mimeType);
            if (title != null) copy.setTitle(title);
            if (publicDirType != null) copy.setDestinationInExternalPublicDir(publicDirType, publicSubPath);
            if (filesDirType != null && appContext() != null) copy.setDestinationInExternalFilesDir(appContext(), filesDirType, filesSubPath);
            if (notificationVisibility != null) copy.setNotificationVisibility(notificationVisibility);
            if (allowedOverRoaming != null) copy.setAllowedOverRoaming(allowedOverRoaming);
            if (allowedNetworkTypes != null) copy.setAllowedNetworkTypes(allowedNetworkTypes);
            return copy;
        }
    }
}
