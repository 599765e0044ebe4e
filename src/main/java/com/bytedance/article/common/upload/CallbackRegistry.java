/*
 * Keeps a static map from a file type string to the callback that supplies and tracks files for
 * it. FileUploadManager looks entries up with find to get an upload strategy. UploadTask uses find
 * to get the file list and report progress, so a type must be registered before its upload runs
 * for any file to be sent.
 */
package com.bytedance.article.common.upload;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;

public class CallbackRegistry {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by the whole process; entries are added once and never replaced or removed.
     */
    private static ConcurrentHashMap<String, UploadCallback> callbacks = new ConcurrentHashMap();

    public static void register(String filePath, UploadCallback callback) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{filePath, callback}, null, patchRedirect, true, 430, new Class[]{String.class, UploadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filePath, callback}, null, patchRedirect, true, 430, new Class[]{String.class, UploadCallback.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(filePath) || callback == null) {
            // A null or empty type or a null callback throws instead of being stored.
            throw new IllegalArgumentException("type not be null or callback not be null");
        } else if (!callbacks.containsKey(filePath)) {
            callbacks.put(filePath, callback);
        }
    }

    public static void register(String filePath, UploadStrategy strategy) throws IllegalArgumentException {
        if (!PatchProxy.isSupport(new Object[]{filePath, strategy}, null, patchRedirect, true, 431, new Class[]{String.class, UploadStrategy.class}, Void.TYPE)) {
            // The cast makes this call the UploadCallback overload rather than itself, so a
            // strategy is stored in the same map as a plain callback.
            register(filePath, (UploadCallback) strategy);
        } else {
            PatchProxy.accessDispatch(new Object[]{filePath, strategy}, null, patchRedirect, true, 431, new Class[]{String.class, UploadStrategy.class}, Void.TYPE);
        }
    }

    public static UploadCallback find(String filePath) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, patchRedirect, true, 433, new Class[]{String.class}, UploadCallback.class)) {
            return (UploadCallback) PatchProxy.accessDispatch(new Object[]{filePath}, null, patchRedirect, true, 433, new Class[]{String.class}, UploadCallback.class);
        } else if (!TextUtils.isEmpty(filePath)) {
            // An unregistered type gives null; a null or empty one throws.
            return callbacks.get(filePath);
        } else {
            throw new IllegalArgumentException("type must not be null");
        }
    }
}
