package com.ss.android.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bytedance.frameworks.baselib.network.http.util.HttpTaskInfo;
import com.ss.android.image.ImageCacheConfig;
import com.ss.android.image.model.ImageInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.ss.android.common.util.HostSetting;

/**
 * Loads images into image views: an image already in the cache folder is used at once, any other
 * is downloaded (its url, then the fallback urls, each tried up to the retry count) into the cache
 * folder first. The view is tagged with the image's key; onLoadFinished gets the key, the view and
 * the cached file's path (null when every download failed) on the main thread. The default
 * onLoadFinished decodes the file (at most the maximum decode size) into the view if it still
 * shows that key. pause() holds new loads back until resume(); stop() drops them.
 */
public class AbstractImageLoader {
    private final Context context;
    private final ImageCacheConfig cacheConfig;
    private final int maxHttpRetryCount;
    private final int maxDecodeWidth;
    private final int maxDecodeHeight;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> boundKeys = new WeakHashMap<>();
    private final List<Runnable> pausedTasks = new ArrayList<>();
    private boolean paused;
    private boolean stopped;

    public AbstractImageLoader(Context context, HttpTaskInfo httpClient, int concurrentTaskCount, int initThreadCount, int maxHttpRetryCount,
                               ImageCacheConfig cacheConfig, int maxDecodeWidth, int maxDecodeHeight) {
        this(context, httpClient, concurrentTaskCount, initThreadCount, maxHttpRetryCount, cacheConfig, maxDecodeWidth, maxDecodeHeight, 0, false);
    }

    public AbstractImageLoader(Context context, HttpTaskInfo httpClient, int concurrentTaskCount, int initThreadCount, int maxHttpRetryCount,
                               ImageCacheConfig cacheConfig, int maxDecodeWidth, int maxDecodeHeight, int maxBigBitmapTotalFactor, boolean keepFile) {
        this.context = context;
        this.cacheConfig = cacheConfig;
        this.maxHttpRetryCount = Math.max(1, maxHttpRetryCount);
        this.maxDecodeWidth = maxDecodeWidth;
        this.maxDecodeHeight = maxDecodeHeight;
        this.executor = Executors.newFixedThreadPool(Math.max(1, concurrentTaskCount));
    }

    /** Whether the loader hands GIF files on as they are (subclasses that do return true). */
    public boolean isGifSupported() {
        return false;
    }

    /** Starts loading the image for the view; the view is tagged with the image's key. */
    public void bindImage(final ImageView view, final ImageInfo imageInfo, boolean loadFromNetwork) {
        if (view == null || imageInfo == null || imageInfo.mKey == null) {
            return;
        }
        final String key = imageInfo.mKey;
        view.setTag(key);
        synchronized (boundKeys) {
            boundKeys.put(view, key);
        }
        String cached = ImageFileHelper.getCachedImagePath(key);
        if (cached != null) {
            onLoadFinished(key, view, cached);
            return;
        }
        if (!loadFromNetwork) {
            onLoadFinished(key, view, null);
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                final String path = download(imageInfo);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String bound;
                        synchronized (boundKeys) {
                            bound = boundKeys.get(view);
                        }
                        if (key.equals(bound)) {
                            onLoadFinished(key, view, path);
                        }
                    }
                });
            }
        };
        synchronized (pausedTasks) {
            if (stopped) {
                return;
            }
            if (paused) {
                pausedTasks.add(task);
                return;
            }
        }
        executor.execute(task);
    }

    /** Forgets the view's pending load; its result will not be delivered. */
    public void cancelLoad(ImageView view) {
        if (view == null) {
            return;
        }
        synchronized (boundKeys) {
            boundKeys.remove(view);
        }
    }

    public void pause() {
        synchronized (pausedTasks) {
            paused = true;
        }
    }

    public void resume() {
        List<Runnable> tasks;
        synchronized (pausedTasks) {
            paused = false;
            tasks = new ArrayList<>(pausedTasks);
            pausedTasks.clear();
        }
        for (Runnable task : tasks) {
            executor.execute(task);
        }
    }

    public void stop() {
        synchronized (pausedTasks) {
            stopped = true;
            pausedTasks.clear();
        }
        executor.shutdownNow();
    }

    /** Called on the main thread when the view's image is in the cache (path) or failed (null). */
    public void onLoadFinished(String key, ImageView imageView, String filePath) {
        if (imageView == null || filePath == null || key == null || !key.equals(imageView.getTag())) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while ((maxDecodeWidth > 0 && bounds.outWidth / (sample * 2) >= maxDecodeWidth)
                || (maxDecodeHeight > 0 && bounds.outHeight / (sample * 2) >= maxDecodeHeight)) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static List<String> urlsOf(ImageInfo imageInfo) {
        List<String> urls = new ArrayList<>();
        if (imageInfo.mUri != null && imageInfo.mUri.length() > 0) {
            urls.add(imageInfo.mUri);
        }
        if (imageInfo.mUrlList != null && imageInfo.mUrlList.length() > 0) {
            try {
                JSONArray array = new JSONArray(imageInfo.mUrlList);
                for (int i = 0; i < array.length(); i++) {
                    Object item = array.get(i);
                    String url = item instanceof JSONObject ? ((JSONObject) item).optString("url", null) : String.valueOf(item);
                    if (url != null && url.length() > 0 && !urls.contains(url)) {
                        urls.add(url);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return urls;
    }

    /** Downloads the first url that answers into the cache file; its path, or null. */
    String download(ImageInfo imageInfo) {
        File target = ImageFileHelper.getCacheFile(imageInfo.mKey);
        if (target == null) {
            return null;
        }
        for (String url : urlsOf(imageInfo)) {
            for (int attempt = 0; attempt < maxHttpRetryCount; attempt++) {
                if (fetch(url, target)) {
                    return target.getAbsolutePath();
                }
            }
        }
        return null;
    }

    private static boolean fetch(String url, File target) {
        File temp = new File(target.getParentFile(), target.getName() + "." + Thread.currentThread().getId() + ".tmp");
        HttpURLConnection connection = null;
        try {
            if (url.startsWith("file://")) {
                return copy(new java.io.FileInputStream(new File(url.substring(7))), temp) && temp.renameTo(target);
            }
            connection = (HttpURLConnection) new URL(HostSetting.rewrite(url)).openConnection();
            String host = HostSetting.hostOf(url);
            if (HostSetting.isAppHost(host)) {
                connection.setRequestProperty(HostSetting.ORIGINAL_HOST_HEADER, host);
            }
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            return copy(connection.getInputStream(), temp) && temp.renameTo(target);
        } catch (Exception e) {
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean copy(InputStream in, File out) throws java.io.IOException {
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            long total = 0;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
                total += n;
            }
            return total > 0;
        } finally {
            if (os != null) {
                os.close();
            }
            in.close();
        }
    }
}
