/*
 * Reacts to a server config asking for files of a given type to be uploaded, and starts an
 * UploadTask on the background executor when the network and timing rules allow. Per-type
 * UploadState objects in a static cache record the last start time and whether an upload is
 * running. updateConfig sets both before submitting the task, and UploadTask clears the running
 * flag when it ends. findStrategy looks up the type's callback in CallbackRegistry, which counts
 * only if it implements UploadStrategy.
 */
package com.bytedance.article.common.upload;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.bytedance.framwork.core.monitor.MonitorNetUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class FileUploadManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, so the last instance built with a non-null context sets it for all instances.
     */
    private static Context context;
    private static final ConcurrentHashMap<String, UploadState> stateCache = new ConcurrentHashMap<>();

    /**
     * Tracks one type: uploading is true from task submission until UploadTask clears it, and
     * lastUploadTime is when the last task was submitted.
     */
    class UploadState {
        public boolean uploading;
        public long lastUploadTime;
        String path;

        UploadState(String path, long lastTime, boolean uploading) {
            this.path = path;
            lastUploadTime = lastTime;
            this.uploading = uploading;
        }
    }

    public static String getUploadUrl() {
        return "http://files.example/file_report/upload";
    }

    public FileUploadManager(Context context) {
        if (context != null) {
            FileUploadManager.context = context.getApplicationContext();
        }
    }

    public void updateConfig(JSONObject config) {
        if (!PatchProxy.isSupport(new Object[]{config}, this, patchRedirect, false, 426, new Class[]{JSONObject.class}, Void.TYPE)) {
            if (config != null && config.length() > 0 && config.optInt("should_upload_file", 0) != 0) {
                String path = config.optString("type", null);
                // The byte limit for all files of one task together, with this default when the
                // key is absent.
                long maxSize = config.optLong("limit_file_size", 61644800);
                // A missing wifi_only defaults to true and a boolean is taken as is; an integer
                // falls back to the default, so 1 needs Wi-Fi and 0 does not.
                if (config.optBoolean("wifi_only", config.optInt("wifi_only", 1) == 1) && !MonitorNetUtil.isWifiConnected(context)) {
                    return;
                }
                if (MonitorNetUtil.isNetworkAvailable(context) && !TextUtils.isEmpty(path)) {
                    UploadState state = getOrCreateState(path);
                    if (state != null) {
                        UploadStrategy strategy = findStrategy(path);
                        long lastUploadTime = state.lastUploadTime;
                        long DURATION = 600000;
                        boolean isUploading = state.uploading;
                        long currentTime = System.currentTimeMillis();
                        // Upload at most once per interval unless the strategy asks for a retry
                        if ((currentTime - lastUploadTime >= DURATION && !isUploading) || (strategy != null && strategy.canRetry())) {
                            // Both fields are set before submitting, so a config arriving while
                            // the task runs is refused unless retry is allowed.
                            state.uploading = true;
                            state.lastUploadTime = currentTime;
                            BackgroundExecutor.getInstance().submit(new UploadTask(this, path, maxSize, strategy, state));
                        }
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{config}, this, patchRedirect, false, 426, new Class[]{JSONObject.class}, Void.TYPE);
        }
    }

    public UploadStrategy findStrategy(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, patchRedirect, false, 427, new Class[]{String.class}, UploadStrategy.class)) {
            return (UploadStrategy) PatchProxy.accessDispatch(new Object[]{path}, this, patchRedirect, false, 427, new Class[]{String.class}, UploadStrategy.class);
        }
        UploadStrategy strategy = null;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        UploadCallback callback = CallbackRegistry.find(path);
        // A registered callback that is not an UploadStrategy gives null, and UploadTask then uses
        // its defaults: compress, and delete after success.
        if (callback != null && callback instanceof UploadStrategy) {
            strategy = (UploadStrategy) callback;
        }
        return strategy;
    }

    private UploadState getOrCreateState(String path) {
        UploadState state;
        if (PatchProxy.isSupport(new Object[]{path}, this, patchRedirect, false, 428, new Class[]{String.class}, UploadState.class)) {
            return (UploadState) PatchProxy.accessDispatch(new Object[]{path}, this, patchRedirect, false, 428, new Class[]{String.class}, UploadState.class);
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // States are created on first use with time 0 and not uploading, so a new type can upload
        // at once.
        if (stateCache.containsKey(path)) {
            state = stateCache.get(path);
        } else {
            state = new UploadState(path, 0, false);
            stateCache.put(path, state);
        }
        return state;
    }
}
