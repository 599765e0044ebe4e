/*
 * Asks the Android media scanner to index finished download files and records the outcome on each
 * download's provider row. requestScan queues a ScanRequest keyed by file path and either scans at
 * once or starts connecting; onMediaScannerConnected then scans everything queued. When a scan
 * completes, the callback posts path and URI to a main-looper handler, and handleMsg removes the
 * matching request, marks the row scanned and stores the media URI. The pending map is shared
 * across these threads and is touched only while holding the scanner object as a lock.
 */
package com.ss.android.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.collection.WeakHandler2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;

public class MediaScanManager implements MediaScannerConnection.MediaScannerConnectionClient, WeakHandler2.HandlerCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bound to the main looper, so handleMsg runs on the main thread whichever thread reported the
     * scan.
     */
    protected final WeakHandler2 handler;
    private final Context context;
    private final MediaScannerConnection scanner;
    /**
     * Maps file path to its request; an entry stays here from requestScan until handleMsg handles
     * its completion.
     */
    private HashMap<String, ScanRequest> pending;

    public MediaScanManager(Context context) {
        this.handler = new WeakHandler2(Looper.getMainLooper(), this);
        this.pending = new HashMap();
        this.context = context;
        this.scanner = new MediaScannerConnection(context, this);
    }

    public void requestScan(DownloadInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, 16131, new Class[]{DownloadInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, 16131, new Class[]{DownloadInfo.class}, Void.TYPE);
        } else {
            if (DownloadConfig.LOGV) {
                Log.v("SsDownloadManager", "requestScan() for " + info.fileName);
            }

            synchronized (this.scanner) {
                ScanRequest req = new ScanRequest(info.id, info.fileName, info.mimeType);
                // Keyed by path, so a second request for the same file replaces the first and only
                // the newer download id gets its row updated.
                this.pending.put(req.path, req);
                if (this.scanner.isConnected()) {
                    req.scan(this.scanner);
                } else {
                    // While not connected, the request waits in pending and is scanned from
                    // onMediaScannerConnected once the connection is up.
                    this.scanner.connect();
                }
            }

        }
    }

    public void disconnect() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16132, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16132, new Class[0], Void.TYPE);
        } else {
            this.scanner.disconnect();
        }
    }

    @Override
    public void onMediaScannerConnected() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16133, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16133, new Class[0], Void.TYPE);
        } else {
            synchronized (this.scanner) {
                // Scans every pending entry, including ones already scanned before a reconnect
                // whose completion has not arrived.
                Iterator<ScanRequest> iterator = this.pending.values().iterator();

                while (iterator.hasNext()) {
                    ScanRequest req = iterator.next();
                    req.scan(this.scanner);
                }

            }
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{path, uri}, this, patchRedirect, false, 16134, new Class[]{String.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path, uri}, this, patchRedirect, false, 16134, new Class[]{String.class, Uri.class}, Void.TYPE);
        } else {
            // Runs on the scanner's callback thread, so the work is handed to the main-thread
            // handler; a null uri is sent as a null string.
            Message msg = this.handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("path", path);
            data.putString("uri", uri != null ? uri.toString() : null);
            msg.setData(data);
            this.handler.sendMessage(msg);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, 16135, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, 16135, new Class[]{Message.class}, Void.TYPE);
        } else if (msg != null && msg.getData() != null) {
            Bundle data = msg.getData();
            String path = data.getString("path");
            String uriString = data.getString("uri");
            // A completion without a path or URI is dropped here, and its request is left in
            // pending.
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(uriString)) {
                Uri uri = Uri.parse(uriString);
                ScanRequest req;
                synchronized (this.scanner) {
                    req = this.pending.remove(path);
                }

                if (req == null) {
                    Log.w("SsDownloadManager", "Missing request for path " + path);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("scanned", 1);
                    if (uri != null) {
                        values.put("mediaprovider_uri", uri.toString());
                    }

                    int rows = DownloadProviderHelper.getInstance(this.context).update(ContentUris.withAppendedId(com.ss.android.download.provider.DownloadContract.Downloads.CONTENT_URI, req.downloadId), values, (String) null, (String[]) null);
                    // Zero rows means no download row with req.downloadId matched the update, so
                    // the media entry the scanner just created is deleted through the content
                    // resolver.
                    if (rows == 0 && this.context != null) {
                        this.context.getContentResolver().delete(uri, (String) null, (String[]) null);
                    }
                }

            }
        }
    }

    /**
     * One file to scan: the download id whose row is updated, the path passed to scanFile and used
     * as the pending key, the MIME type hint, and the elapsedRealtime at creation.
     */
    private static class ScanRequest {
        public static ChangeQuickRedirect patchRedirect;
        public final long downloadId;
        public final String path;
        public final String mimeType;
        public final long timestamp;

        public ScanRequest(long downloadId, String path, String mimeType) {
            this.downloadId = downloadId;
            this.path = path;
            this.mimeType = mimeType;
            this.timestamp = SystemClock.elapsedRealtime();
        }

        public void scan(MediaScannerConnection scanner) {
            if (PatchProxy.isSupport(new Object[]{scanner}, this, patchRedirect, false, 16136, new Class[]{MediaScannerConnection.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{scanner}, this, patchRedirect, false, 16136, new Class[]{MediaScannerConnection.class}, Void.TYPE);
            } else {
                scanner.scanFile(this.path, this.mimeType);
            }
        }
    }
}
