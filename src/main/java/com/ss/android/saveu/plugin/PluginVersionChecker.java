/*
 * Download interceptor for one plugin version that returns true, asking the downloader to skip,
 * when the requested version is not newer than the installed one or an archive of it is already
 * downloaded. It is created per download by PluginDownloadManager.startDownload, and the archive
 * lookup goes through the manager's hasArchiveWithVersion.
 */
package com.ss.android.saveu.plugin;

import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.pm.PluginPackageManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.downloader.depend.IDownloadInterceptor;

public class PluginVersionChecker implements IDownloadInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PluginDownloadManager downloadManager;
    final String pluginName;
    final int versionCode;

    PluginVersionChecker(PluginDownloadManager downloadManager, String pluginName, int versionCode) {
        this.downloadManager = downloadManager;
        this.pluginName = pluginName;
        this.versionCode = versionCode;
    }

    @Override
    public boolean intercept() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20233, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20233, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // True when this version is already installed or an archive of it is already downloaded.
        BaseAttribute pluginAttribute = PluginPackageManager.getPluginAttribute(this.pluginName);
        // An uninstalled plugin counts as version 0. With version 12 installed, requesting 12
        // returns true at once, while requesting 13 falls through to the directory scan.
        int installedPluginVersion = pluginAttribute != null ? pluginAttribute.mVersionCode : 0;
        // The archive scan runs only when the installed version is older, so an installed plugin
        // at the requested version never touches the file system.
        if (this.versionCode <= installedPluginVersion || this.downloadManager.hasArchiveWithVersion(this.pluginName, this.versionCode)) {
            return true;
        }
        return false;
    }
}
