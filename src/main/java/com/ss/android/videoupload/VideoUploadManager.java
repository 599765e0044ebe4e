/*
 * Shared helpers for video upload. isCellularNetwork reports whether the current connection is
 * something other than Wi-Fi or no network, and MediaVideoEntity.refreshAutoProgress uses it to
 * hold back simulated progress for tasks that require Wi-Fi.
 */
package com.ss.android.videoupload;

import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.common.utility.NetworkUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoUploadManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface UPLOAD_TYPE {
    }

    /**
     * Returns true for every network type except WIFI and NONE. The type is fetched separately for
     * each comparison.
     */
    public static boolean isCellularNetwork() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 22341, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 22341, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return (NetworkUtils.getNetworkType(NetworkUtils.getAppContext()) == NetworkUtils.NetworkType.WIFI || NetworkUtils.getNetworkType(NetworkUtils.getAppContext()) == NetworkUtils.NetworkType.NONE) ? false : true;
    }

    protected static final Object uploadLock = new Object();
    protected static int activeUploadCount = 0;
}
