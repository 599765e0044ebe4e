/*
 * Process-wide singleton that starts plugin downloads and serves the helpers that the per-download
 * objects call back into. startDownload wires three new objects into the downloader:
 * PluginDownloadListener for status and install, PluginVersionChecker as the interceptor, and
 * PluginDownloadEventListener as the monitor. All three hold this manager for its context and
 * helpers. reportEvent turns a downloaded file name into an event key. hasArchiveWithVersion scans
 * the download directory for an archive of a given package and version.
 */
package com.ss.android.saveu.plugin;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.plugin.PluginApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.saveu.PluginHelper;
import com.ss.android.saveu.SaveuManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;

import java.io.File;
import java.util.List;

public class PluginDownloadManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile PluginDownloadManager instance;
    Context appContext;

    /**
     * Only the first successful call's context is kept; later calls return the same instance and
     * ignore c. A rejected context throws before instance is assigned, so a later call can still
     * create it.
     */
    public static PluginDownloadManager getInstance(Context c) {
        if (PatchProxy.isSupport(new Object[]{c}, null, changeQuickRedirect, true, 20217, new Class[]{Context.class}, PluginDownloadManager.class)) {
            return (PluginDownloadManager) PatchProxy.accessDispatch(new Object[]{c}, null, changeQuickRedirect, true, 20217, new Class[]{Context.class}, PluginDownloadManager.class);
        }
        if (instance == null) {
            synchronized (PluginDownloadManager.class) {
                if (instance == null) {
                    instance = new PluginDownloadManager(c);
                }
            }
        }
        return instance;
    }

    private PluginDownloadManager(Context c) {
        // Requires the Application object itself; an Activity context or null throws
        // IllegalArgumentException.
        if (c == null || !(c instanceof Application)) {
            throw new IllegalArgumentException("context should be application context");
        }
        this.appContext = c;
    }

    public void startDownload(String url, String pluginName, int versionCode, String md5, boolean needWifi, List<String> headers) {
        // needWifi is boxed as a Byte of 1 or 0 for the dispatch argument array.
        if (PatchProxy.isSupport(new Object[]{url, pluginName, new Integer(versionCode), md5, new Byte(needWifi ? (byte) 1 : (byte) 0), headers}, this, changeQuickRedirect, false, 20219, new Class[]{String.class, String.class, Integer.TYPE, String.class, Boolean.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, pluginName, new Integer(versionCode), md5, new Byte(needWifi ? (byte) 1 : (byte) 0), headers}, this, changeQuickRedirect, false, 20219, new Class[]{String.class, String.class, Integer.TYPE, String.class, Boolean.TYPE, List.class}, Void.TYPE);
            return;
        }
        // Each call builds fresh callback objects bound to this plugin's name, version and hash;
        // downloads share only this manager.
        PluginDownloadListener downloadListener = new PluginDownloadListener(this, pluginName, versionCode, md5);
        PluginVersionChecker versionChecker = new PluginVersionChecker(this, pluginName, versionCode);
        PluginDownloadEventListener eventListener = new PluginDownloadEventListener(this);
        Logger.debug(DownloadLogger.buildTag("PluginDownloadManager"), String.format("download start : %s", new Object[]{pluginName}));
        // Saves as "<pluginName>.jar" in PluginHelper's download directory, with retryCount 5 and
        // optionally Wi-Fi only. The context here comes from PluginApplication, not from
        // appContext.
        Downloader.with(PluginApplication.getAppContext()).url(url).name(String.format("%s.jar", new Object[]{pluginName})).onlyWifi(needWifi).savePath(PluginHelper.getDownloadDir()).retryCount(5).headers(headers).listener(downloadListener).interceptor(versionChecker).monitorDepend(eventListener).download();
    }

    /**
     * Does nothing if either argument is empty or no event dependency is set; the two numeric
     * values are sent as 0 and the extra data as null.
     */
    void reportEvent(String pluginName, String event) {
        if (PatchProxy.isSupport(new Object[]{pluginName, event}, this, changeQuickRedirect, false, 20220, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pluginName, event}, this, changeQuickRedirect, false, 20220, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(pluginName) && !TextUtils.isEmpty(event)) {
            // replaceAll takes a regex, hence the escaped dot; a bare "." would match every
            // character. "com.a.b.jar" becomes "com.a.b" and then "com_a_b".
            String name = stripJarExtension(pluginName).replaceAll("\\.", "_");
            if (SaveuManager.getInstance(this.appContext).getEventDepend() != null) {
                SaveuManager.getInstance(this.appContext).getEventDepend().onEvent(this.appContext, name, event, 0L, 0L, null);
            }
        }
    }

    /**
     * Returns null for empty input, which reportEvent has already filtered out. Only a trailing
     * ".jar" is removed: "a.jar.jar" gives "a.jar", while "a.jar.b" is unchanged.
     */
    private String stripJarExtension(String pluginName) {
        if (PatchProxy.isSupport(new Object[]{pluginName}, this, changeQuickRedirect, false, 20221, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pluginName}, this, changeQuickRedirect, false, 20221, new Class[]{String.class}, String.class);
        } else if (TextUtils.isEmpty(pluginName)) {
            return null;
        } else {
            if (pluginName.endsWith(".jar")) {
                return pluginName.substring(0, pluginName.lastIndexOf(".jar"));
            }
            return pluginName;
        }
    }

    /**
     * True only when a file whose name contains pluginName parses as an APK with that exact
     * packageName and versionCode. Any exception yields false, including the NullPointerException
     * from iterating a null listFiles result when the directory is missing.
     */
    boolean hasArchiveWithVersion(String pluginName, int versionCode) {
        if (PatchProxy.isSupport(new Object[]{pluginName, new Integer(versionCode)}, this, changeQuickRedirect, false, 20223, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{pluginName, new Integer(versionCode)}, this, changeQuickRedirect, false, 20223, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        try {
            File[] files = new File(PluginHelper.getDownloadDir()).listFiles();
            for (File f : files) {
                // Cheap name prefilter before the costlier archive parse. The package check below
                // rejects files of other plugins whose names merely contain this one.
                if (f.getName().contains(pluginName)) {
                    PackageInfo pkgInfo = this.appContext.getPackageManager().getPackageArchiveInfo(f.getPath(), 0);
                    if (pkgInfo != null && TextUtils.equals(pkgInfo.packageName, pluginName) && pkgInfo.versionCode == versionCode) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
