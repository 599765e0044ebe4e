/*
 * Adapts the host's network helpers to the mini-app NetManager wrapper for text GETs, in-memory
 * byte downloads and downloads to a file. Each public method first asks PatchProxy whether a
 * redirect exists for it, and if so returns the dispatched result and skips its own body.
 * Otherwise it calls the network helper, and any exception is logged and turned into a null return
 * instead of being thrown. The one-argument getFile picks a timestamped name in the external cache
 * directory and hands off to the three-argument getFile, which does the download and checks the
 * result.
 */
package com.ss.android.appbrand;

import android.content.Context;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.common.utility.NetworkUtils;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.dynamic.NetManager;
import com.tt.miniapphost.util.StorageUtil;

import java.io.File;

public class NetworkWrapperImpl extends NetManager.INetWrapper {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set from getApplicationContext(), so the caller's context is not kept by this wrapper.
     */
    private Context context;

    NetworkWrapperImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public String get(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, quickRedirect, false, 15960, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, quickRedirect, false, 15960, new Class[]{String.class}, String.class);
        }
        try {
            return NetworkUtils.executeGet(Integer.MAX_VALUE, url);
        } catch (Exception e) {
            AppBrandLogger.e("NetworkWrapperImpl", "", e);
            return null;
        }
    }

    public String getFile(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, quickRedirect, false, 15961, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, quickRedirect, false, 15961, new Class[]{String.class}, String.class);
        }
        File externalCacheDir = StorageUtil.getExternalCacheDir(this.context);
        // The file name is the current time in milliseconds plus ".ooo", e.g. "<millis>.ooo". Two
        // calls in the same millisecond get the same name, and the callee deletes any file already
        // there.
        File file = getFile(url, externalCacheDir.getAbsolutePath(), System.currentTimeMillis() + ".ooo");
        // Only a file that exists after the download gives a path. Every failure, including ones
        // the callee logged, comes back as null.
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    public File getFile(String url, String dir, String fileName) {
        if (PatchProxy.isSupport(new Object[]{url, dir, fileName}, this, quickRedirect, false, 15962, new Class[]{String.class, String.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{url, dir, fileName}, this, quickRedirect, false, 15962, new Class[]{String.class, String.class, String.class}, File.class);
        }
        File file = new File(dir, fileName);
        // The stale file is removed first so that the exists() check below can only see what this
        // download wrote.
        if (file.exists()) {
            file.delete();
        }
        try {
            boolean downloaded = RetrofitUtils.downloadFile(-1, url, dir, null, fileName, null, null, null, null, null, null);
            // Both checks must pass: a reported success that left no file still returns null, and
            // so does a leftover file after a failed download.
            if (file.exists() && downloaded) {
                return file;
            }
            return null;
        } catch (Exception e) {
            AppBrandLogger.e("NetworkWrapperImpl", "", e);
            return null;
        }
    }

    public byte[] downloadFile(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, quickRedirect, false, 15963, new Class[]{String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{url}, this, quickRedirect, false, 15963, new Class[]{String.class}, byte[].class);
        }
        try {
            // Loads the whole response body into one array. Any failure is logged with the
            // "downloadFile" tag and gives null.
            return NetworkUtils.downloadBytes(Integer.MAX_VALUE, url);
        } catch (Exception e) {
            AppBrandLogger.e("NetworkWrapperImpl", "downloadFile", e);
            return null;
        }
    }
}
