package com.tt.miniapp.net.download;

import com.tt.miniapp.net.NetBus;
import com.tt.miniapphost.AppBrandLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads an app package to a file in the background, telling the listener its progress. */
public class DownloadManager {
    private static final String TAG = "tma_DownloadManager";
    private static final DownloadManager sInstance = new DownloadManager();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static DownloadManager get() {
        return sInstance;
    }

    public void download(final String url, final String dir, final String name, final OnDownloadListener listener, final Map<String, String> headers) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File target = new File(dir, name);
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                Request.Builder builder = new Request.Builder().url(url);
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        builder.header(entry.getKey(), entry.getValue());
                    }
                }
                try (Response response = NetBus.okHttpClient.newCall(builder.build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new java.io.IOException("http " + response.code());
                    }
                    long total = body.contentLength();
                    long current = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            int progress = total > 0 ? (int) (current * 100 / total) : 0;
                            if (progress != lastProgress && listener != null) {
                                lastProgress = progress;
                                listener.onDownloading(progress, current, total);
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onDownloadSuccess(target.getAbsolutePath());
                    }
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "download " + url, e);
                    target.delete();
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress, long current, long total);

        void onDownloadFailed();
    }
}
