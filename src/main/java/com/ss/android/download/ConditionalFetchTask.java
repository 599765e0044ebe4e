/*
 * Checks whether a download's remote content has changed by sending a conditional HTTP request
 * with a stored etag on a background thread. It then reports the result to the DownloadManager2 it
 * was created with. A 304 reply leads to onContentUnchanged for the single download id. Any other
 * status leads to onContentChanged with the request's mode and that id.
 */
package com.ss.android.download;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.HttpURLConnection;
import java.net.URL;

public class ConditionalFetchTask extends AsyncTask<Void, Void, Void> {
    public static ChangeQuickRedirect patchRedirect;
    final DownloadManager2.DownloadRequest info;
    final DownloadManager2 manager;
    final String etag;
    final long downloadId;

    ConditionalFetchTask(DownloadManager2 manager, DownloadManager2.DownloadRequest info, String etag, long downloadId) {
        this.manager = manager;
        this.info = info;
        this.etag = etag;
        this.downloadId = downloadId;
    }

    @Override
    public Void doInBackground(Void[] voids) {
        return fetch(voids);
    }

    public Void fetch(Void... params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, 16044, new Class[]{Void[].class}, Void.class)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, 16044, new Class[]{Void[].class}, Void.class);
        }
        // Declared outside the try so the finally block can disconnect it whether the request
        // succeeded or threw.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(this.info.uri.toString());
            connection = (HttpURLConnection) url.openConnection();
            // Redirects are not followed, so a 3xx reply other than 304 falls into the
            // changed-content branch.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.addRequestProperty("User-Agent", DownloadConfig.USER_AGENT);
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.addRequestProperty("If-None-Match", this.etag);
            // 304: the server content still matches the etag
            if(connection.getResponseCode() == 304) {
                this.manager.onContentUnchanged(downloadId);
            }else {
                this.manager.onContentChanged(info.mode, new long[]{downloadId});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
