package com.ss.android.article.base.feature.update.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.article.base.feature.app.constant.DefaultUrls;
import com.ss.android.article.base.feature.update.model.UpdateCache;
import com.ss.android.article.base.feature.update.model.UpdateInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store of the updates the screens have loaded. The update detail screen loads its
 * update here before showing it; getCache() then hands that copy to the screen.
 */
public class UpdateDataManager {
    static final String UPDATE_DETAIL_URL = DefaultUrls.API_HOST + "2/update/detail/";

    private static UpdateDataManager instance;

    private final Map<Long, UpdateCache<UpdateInfo>> caches = new HashMap<>();
    private UpdateCache<UpdateInfo> current;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Told on the main thread; info is null when the update could not be loaded. */
    public interface LoadCallback {
        void onUpdateLoaded(long id, UpdateInfo info);
    }

    private UpdateDataManager() {
    }

    public static synchronized UpdateDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateDataManager();
        }
        return instance;
    }

    /** The cache of the update loaded last, or null. */
    public synchronized UpdateCache<UpdateInfo> getCache() {
        return current;
    }

    public synchronized UpdateCache<UpdateInfo> getCache(long id) {
        return caches.get(id);
    }

    public synchronized UpdateInfo getUpdate(long id) {
        UpdateCache<UpdateInfo> cache = caches.get(id);
        return cache == null ? null : cache.update;
    }

    /** Keeps the update (a newer copy replaces the stored one's content in place). */
    public synchronized void saveUpdate(UpdateInfo info) {
        if (info == null || info.id <= 0) {
            return;
        }
        UpdateCache<UpdateInfo> cache = caches.get(info.id);
        if (cache == null) {
            caches.put(info.id, new UpdateCache<>(info));
        } else if (cache.update == null) {
            cache.update = info;
        } else if (cache.update != info) {
            cache.update.updateFrom(info);
        }
    }

    /**
     * Makes the update the current one: a stored update at once (on the next main-thread turn),
     * else fetched from the server and stored first.
     */
    public void loadUpdate(final long id, final LoadCallback callback) {
        synchronized (this) {
            final UpdateCache<UpdateInfo> cached = caches.get(id);
            if (cached != null && cached.update != null) {
                current = cached;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onUpdateLoaded(id, cached.update);
                        }
                    }
                });
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateInfo info = null;
                try {
                    String body = NetworkUtils.executeGet(-1, UPDATE_DETAIL_URL + "?id=" + id);
                    JSONObject json = body == null ? null : new JSONObject(body);
                    if (json != null && json.optInt("error_no", -1) == 0) {
                        UpdateInfo loaded = new UpdateInfo(id);
                        if (loaded.parse(json.optJSONObject("data"))) {
                            info = loaded;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info != null) {
                    synchronized (UpdateDataManager.this) {
                        saveUpdate(info);
                        current = caches.get(info.id);
                        info = current.update;
                    }
                }
                final UpdateInfo result = info;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onUpdateLoaded(id, result);
                        }
                    }
                });
            }
        }, "update-detail").start();
    }
}
