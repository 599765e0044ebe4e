/*
 * Answers StatTracker's two version-code queries: the code of the running build and the code
 * stored in AppSettings, each read from its own source on every call.
 */
package com.ss.android.article.lite;

import android.content.pm.PackageManager;

import com.bytedance.ttstat.StatTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.AppSettings;

public class VersionInfoProvider implements StatTracker.VersionCodeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the context, the package manager and the package name used in
     * getCurrentVersionCode.
     */
    final ArticleApplication app;

    VersionInfoProvider(ArticleApplication app) {
        this.app = app;
    }

    // Prefers the SS_VERSION_CODE meta-data and falls back to the package's version code.
    @Override // com.bytedance.ttstat.StatTracker.VersionCodeProvider
    public int getCurrentVersionCode() {
        int versionCode;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13268, new Class[0], Integer.TYPE)) {
            versionCode = ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13268, new Class[0], Integer.TYPE)).intValue();
        } else {
            try {
                versionCode = com.bytedance.common.utility.manifest.ManifestData.getInt(this.app.getApplicationContext(), "SS_VERSION_CODE");
            } catch (Exception unused) {
                try {
                    // GET_ACTIVITIES asks for activities, which reading the version code does
                    // not need.
                    versionCode = this.app.getPackageManager().getPackageInfo(this.app.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // -1 means neither source gave a value; callers receive it as an ordinary int.
                    versionCode = -1;
                }
            }
        }
        return versionCode;
    }

    @Override // com.bytedance.ttstat.StatTracker.VersionCodeProvider
    public int getStoredVersionCode() {
        // Read fresh from the AppSettings singleton on each call, with no fallback of its own.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13269, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13269, new Class[0], Integer.TYPE)).intValue() : AppSettings.getInstance().getVersionCode();
    }
}
