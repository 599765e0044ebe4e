package com.ss.android.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.ss.android.common.download.DownloadObserver;
import com.ss.android.common.download.DownloadSettings;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's download manager. Each download runs in the download SDK (Downloader); this class
 * keeps its row by download id (request, mode, ad extra, status, file), tells the notifier and the
 * download observers of its state, and passes installed packages to the observer (onActionClick).
 * Query columns and status values are the platform DownloadManager's (_id, local_filename,
 * status 8 = successful, reason ...).
 */
public class DownloadManager2 {
    /** Observer status codes (DownloadObserver.onStatusChanged): download finished / failed. */
    private static final int OBSERVER_FINISHED = 1;
    private static final int OBSERVER_FAILED = 5;
    private static final String[] COLUMNS = {"_id", "uri", "title", "status", "reason", "local_filename", "total_size", "bytes_so_far"};
    private static DownloadManager2 instance;

    private final Context context;
    private final Map<Long, DownloadRequest> requests = new HashMap<>();
    private final Map<Long, DownloadObserver> observers = new HashMap<>();
    private long nextId = 1;

    private DownloadManager2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // An installed package goes to the download observer, which checks it against the
        // finished downloads.
        IntentFilter installs = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        installs.addDataScheme("package");
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                DownloadObserver observer = DownloadSettings.getListener();
                if (observer != null && intent.getData() != null) {
                    observer.onActionClick(c, intent.getData().getSchemeSpecificPart());
                }
            }
        }, installs);
    }

    public static synchronized DownloadManager2 getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DownloadManager2(context);
        }
        return instance;
    }

    /**
     * Starts the download; returns its id.
     */
    public long enqueue(final DownloadRequest request) {
        final long id;
        synchronized (requests) {
            id = nextId++;
            requests.put(id, request);
        }
        File target = request.target(context);
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("uri", String.valueOf(request.uri));
        row.put("title", request.title != null ? request.title : target.getName());
        row.put("status", DownloadManager.STATUS_PENDING);
        if (request.mimeType != null) {
            row.put("mimetype", request.mimeType);
        }
        if (request.extra != null) {
            row.put("extra", request.extra);
        }
        DownloadProviderHelper.getInstance(context).insert(id, row);
        List<String> headers = new ArrayList<>();
        for (Map.Entry<String, String> e : request.headers.entrySet()) {
            headers.add(e.getKey() + ": " + e.getValue());
        }
        Downloader.with(context).url(String.valueOf(request.uri)).name(target.getName()).savePath(target.getParent())
                .onlyWifi(request.allowedNetworkTypes != null && request.allowedNetworkTypes == DownloadManager.Request.NETWORK_WIFI)
                .headers(headers).listener(new AbsDownloadListener() {
                    @Override
                    public void onStart(DownloadInfo info) {
                        update(id, DownloadManager.STATUS_RUNNING, info, null);
                    }

                    @Override
                    public void onProgress(DownloadInfo info) {
                        update(id, DownloadManager.STATUS_RUNNING, info, null);
                    }

                    @Override
                    public void onSuccess(DownloadInfo info) {
                        update(id, DownloadManager.STATUS_SUCCESSFUL, info, null);
                    }

                    @Override
                    public void onFailed(DownloadInfo info, BaseException e) {
                        update(id, DownloadManager.STATUS_FAILED, info, e);
                    }
                }).download();
        showState(id);
        return id;
    }

    /** Keeps the download's new state, shows it and, once it ended, tells the observers. */
    private void update(long id, int status, DownloadInfo info, BaseException e) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("bytes_so_far", info.getCurBytes());
        values.put("total_size", info.getTotalBytes());
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            values.put("local_filename", info.getTargetFilePath());
        } else if (e != null) {
            values.put("reason", e.getErrorCode());
        }
        if (DownloadProviderHelper.getInstance(context).update(id, values) == 0) {
            return;
        }
        showState(id);
        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
            String packageName = status == DownloadManager.STATUS_SUCCESSFUL ? packageOf(info.getTargetFilePath()) : null;
            int code = status == DownloadManager.STATUS_SUCCESSFUL ? OBSERVER_FINISHED : OBSERVER_FAILED;
            DownloadObserver global = DownloadSettings.getListener();
            DownloadObserver own;
            synchronized (requests) {
                own = observers.get(id);
            }
            if (global != null) {
                global.onStatusChanged(id, code, packageName, 100);
            }
            if (own != null && own != global) {
                own.onStatusChanged(id, code, packageName, 100);
            }
        }
    }

    private void showState(long id) {
        ContentValues row = DownloadProviderHelper.getInstance(context).get(id);
        DownloadRequest request;
        synchronized (requests) {
            request = requests.get(id);
        }
        if (row == null || request == null || request.notificationVisibility != null
                && request.notificationVisibility == DownloadManager.Request.VISIBILITY_HIDDEN) {
            return;
        }
        long total = row.getAsLong("total_size") != null ? row.getAsLong("total_size") : 0;
        long done = row.getAsLong("bytes_so_far") != null ? row.getAsLong("bytes_so_far") : 0;
        DownloadNotifier.getInstance(context).showDownload(id, row.getAsString("title"), row.getAsInteger("status"),
                total > 0 ? (int) (done * 100 / total) : 0);
    }

    private String packageOf(String apkPath) {
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
            return info != null ? info.packageName : null;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Rows of the downloads the query selects, with the platform's columns.
     */
    public Cursor query(Query query) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        List<Long> ids;
        synchronized (requests) {
            ids = new ArrayList<>(requests.keySet());
        }
        for (long id : ids) {
            ContentValues row = DownloadProviderHelper.getInstance(context).get(id);
            if (row == null || !query.matches(id, row.getAsInteger("status"))) {
                continue;
            }
            Object[] values = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                values[i] = row.get(COLUMNS[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /**
     * Forgets the downloads and their notifications; returns how many were removed.
     */
    public int remove(long... ids) {
        if (ids == null || ids.length == 0) {
            return 0;
        }
        int removed = 0;
        synchronized (requests) {
            for (long id : ids) {
                if (requests.remove(id) != null) {
                    removed++;
                }
                observers.remove(id);
                DownloadProviderHelper.getInstance(context).delete(id);
            }
        }
        for (long id : ids) {
            DownloadNotifier.getInstance(context).cancelNotification(context, id);
        }
        return removed;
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
     * Sets the download's extra data and the observer told when it ends.
     */
    public void setObserver(long id, DownloadObserver observer, String extra) {
        synchronized (requests) {
            DownloadRequest request = requests.get(id);
            if (request == null) {
                return;
            }
            if (extra != null) {
                request.extra = extra;
            }
            if (observer != null) {
                observers.put(id, observer);
            } else {
                observers.remove(id);
            }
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
            DownloadObserver observer;
            synchronized (requests) {
                observer = observers.get(id);
            }
            remove(id);
            long newId = enqueue(request.copy());
            if (observer != null) {
                setObserver(newId, observer, null);
            }
        }
    }

    /**
     * Filters for query(); with no filter every download is listed.
     */
    public static class Query {
        private int statusFlags;
        private long[] ids;

        /** Platform status bits (1 pending, 2 running, 8 successful, 16 failed), or-ed. */
        public Query setFilterByStatus(int flags) {
            this.statusFlags = flags;
            return this;
        }

        public Query setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }

        boolean matches(long id, Integer status) {
            if (statusFlags != 0 && (status == null || (status & statusFlags) == 0)) {
                return false;
            }
            if (ids == null) {
                return true;
            }
            for (long wanted : ids) {
                if (wanted == id) {
                    return true;
                }
            }
            return false;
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
        }

        public DownloadRequest addRequestHeader(String header, String value) {
            headers.put(header, value);
            return this;
        }

        public DownloadRequest setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public DownloadRequest setTitle(CharSequence title) {
            this.title = title != null ? title.toString() : null;
            return this;
        }

        public DownloadRequest setDestinationInExternalPublicDir(String dirType, String subPath) {
            this.publicDirType = dirType;
            this.publicSubPath = subPath;
            return this;
        }

        public DownloadRequest setDestinationInExternalFilesDir(Context context, String dirType, String subPath) {
            this.filesDirType = dirType;
            this.filesSubPath = subPath;
            return this;
        }

        /** A DownloadManager.Request VISIBILITY_* value; hidden downloads show no notification. */
        public DownloadRequest setNotificationVisibility(int visibility) {
            this.notificationVisibility = visibility;
            return this;
        }

        public DownloadRequest setAllowedOverRoaming(boolean allowed) {
            this.allowedOverRoaming = allowed;
            return this;
        }

        /** DownloadManager.Request.NETWORK_WIFI alone keeps the download to Wi-Fi. */
        public DownloadRequest setAllowedNetworkTypes(int flags) {
            this.allowedNetworkTypes = flags;
            return this;
        }

        /**
         * App data kept with the download (for ads "adId##...##logExtra").
         */
        public DownloadRequest setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /** The file the download is saved to; by default the app's Downloads folder and the uri's last segment. */
        File target(Context context) {
            if (publicDirType != null) {
                return new File(Environment.getExternalStoragePublicDirectory(publicDirType), publicSubPath);
            }
            String name = filesSubPath != null ? filesSubPath : uri.getLastPathSegment();
            File dir = context.getExternalFilesDir(filesDirType != null ? filesDirType : Environment.DIRECTORY_DOWNLOADS);
            return new File(dir != null ? dir : context.getFilesDir(), name != null ? name : "download");
        }

        private Context appContext() {
            return instance != null ? instance.context : null;
        }

        /**
         * A fresh request with the same settings.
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
            if ((filesDirType != null || filesSubPath != null) && appContext() != null) copy.setDestinationInExternalFilesDir(appContext(), filesDirType, filesSubPath);
            if (notificationVisibility != null) copy.setNotificationVisibility(notificationVisibility);
            if (allowedOverRoaming != null) copy.setAllowedOverRoaming(allowedOverRoaming);
            if (allowedNetworkTypes != null) copy.setAllowedNetworkTypes(allowedNetworkTypes);
            return copy;
        }
    }
}
