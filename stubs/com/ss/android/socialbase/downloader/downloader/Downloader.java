// Stand-in for the maker's download SDK (com.ss.android.socialbase.downloader): a builder that
// downloads one URL to savePath/name on a background thread over HttpURLConnection, with retries,
// an optional Wi-Fi-only check, and the listener / interceptor / monitor callbacks (progress each
// time the percent changes). App hosts are sent to the replacement server (com.ss.android.common.util.HostSetting).
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.depend.IDownloadInterceptor;
import com.ss.android.socialbase.downloader.depend.IDownloadMonitorDepend;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.ss.android.common.util.HostSetting;

public class Downloader {
    public static final int STATUS_PREPARE = 1;
    public static final int STATUS_START = 2;
    public static final int STATUS_RUNNING = 4;
    public static final int STATUS_SUCCESS = -3;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_CANCELED = -4;

    public static final int ERROR_NETWORK = 1001;
    public static final int ERROR_HTTP = 1002;
    public static final int ERROR_IO = 1003;
    public static final int ERROR_ONLY_WIFI = 1004;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String url;
    private String name;
    private String savePath;
    private boolean onlyWifi;
    private int retryCount;
    private List<String> headers;
    private AbsDownloadListener listener;
    private IDownloadInterceptor interceptor;
    private IDownloadMonitorDepend monitorDepend;

    private Downloader(Context context) {
        this.context = context;
    }

    public static Downloader with(Context context) {
        return new Downloader(context);
    }

    public Downloader url(String url) {
        this.url = url;
        return this;
    }

    public Downloader name(String name) {
        this.name = name;
        return this;
    }

    public Downloader savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public Downloader onlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
        return this;
    }

    public Downloader retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * Each entry "Name: value".
     */
    public Downloader headers(List<String> headers) {
        this.headers = headers;
        return this;
    }

    public Downloader listener(AbsDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public Downloader interceptor(IDownloadInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public Downloader monitorDepend(IDownloadMonitorDepend monitorDepend) {
        this.monitorDepend = monitorDepend;
        return this;
    }

    /**
     * Starts the download and returns its id; 0 when the url, name or path is missing or the
     * interceptor declined it.
     */
    public int download() {
        if (url == null || name == null || savePath == null) {
            return 0;
        }
        if (interceptor != null && interceptor.intercept()) {
            return 0;
        }
        final DownloadInfo info = new DownloadInfo(NEXT_ID.getAndIncrement(), url, name, savePath);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                runDownload(info);
            }
        });
        return info.getId();
    }

    private void runDownload(final DownloadInfo info) {
        status(info, STATUS_PREPARE, null);
        if (onlyWifi && !isWifi()) {
            fail(info, new BaseException(ERROR_ONLY_WIFI, "only wifi"));
            return;
        }
        status(info, STATUS_START, null);
        BaseException last = null;
        for (int attempt = 0; attempt <= Math.max(0, retryCount); attempt++) {
            try {
                fetch(info);
                status(info, STATUS_SUCCESS, null);
                return;
            } catch (BaseException e) {
                last = e;
                if (e.getErrorCode() == ERROR_HTTP) {
                    break;
                }
            }
        }
        fail(info, last);
    }

    private void fetch(DownloadInfo info) throws BaseException {
        HttpURLConnection connection = null;
        File dir = new File(info.getSavePath());
        File target = new File(dir, info.getName());
        File temp = new File(dir, info.getName() + ".tmp");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new BaseException(ERROR_IO, "cannot create " + dir);
            }
            connection = (HttpURLConnection) new URL(HostSetting.rewrite(info.getUrl())).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            String originalHost = HostSetting.hostOf(info.getUrl());
            if (originalHost != null && HostSetting.isAppHost(originalHost)) {
                connection.setRequestProperty(HostSetting.ORIGINAL_HOST_HEADER, originalHost);
            }
            if (headers != null) {
                for (String header : headers) {
                    int colon = header == null ? -1 : header.indexOf(':');
                    if (colon > 0) {
                        connection.addRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new BaseException(ERROR_HTTP, "http status " + code);
            }
            info.setTotalBytes(connection.getContentLength());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                long done = 0;
                long shown = -1;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    info.setCurBytes(done);
                    // Without a length, progress is told every 64 KiB.
                    long percent = info.getTotalBytes() > 0 ? done * 100 / info.getTotalBytes() : done >> 16;
                    if (percent != shown) {
                        shown = percent;
                        status(info, STATUS_RUNNING, null);
                    }
                }
            }
            if (target.exists() && !target.delete()) {
                throw new BaseException(ERROR_IO, "cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new BaseException(ERROR_IO, "cannot move to " + target);
            }
        } catch (BaseException e) {
            temp.delete();
            throw e;
        } catch (java.io.IOException e) {
            temp.delete();
            throw new BaseException(ERROR_NETWORK, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean isWifi() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = cm != null ? cm.getActiveNetworkInfo() : null;
            return active != null && active.isConnected() && active.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable t) {
            return false;
        }
    }

    private void fail(DownloadInfo info, BaseException e) {
        status(info, STATUS_FAILED, e != null ? e : new BaseException(ERROR_NETWORK, "download failed"));
    }

    private void status(final DownloadInfo info, final int status, final BaseException e) {
        info.setStatus(status);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    switch (status) {
                        case STATUS_PREPARE:
                            listener.onPrepare(info);
                            break;
                        case STATUS_START:
                            listener.onStart(info);
                            break;
                        case STATUS_RUNNING:
                            listener.onProgress(info);
                            break;
                        case STATUS_SUCCESS:
                            listener.onSuccess(info);
                            break;
                        case STATUS_FAILED:
                            listener.onFailed(info, e);
                            break;
                        default:
                            break;
                    }
                }
                if (monitorDepend != null) {
                    monitorDepend.monitor(info, e, status);
                }
            }
        });
    }
}
