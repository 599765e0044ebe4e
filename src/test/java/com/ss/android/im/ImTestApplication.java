package com.ss.android.im;

import android.content.Context;

import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.ss.android.article.common.wschannel.WsChannelHandler;
import com.ss.android.common.app.AppContext;
import com.ss.android.image.ImageLoader;

/**
 * Test host for the IM tests while the manifest names no Application: the app's AppContext with
 * fixed identity values, so AppContext.getApplication() and the app's ids work as at start.
 */
public class ImTestApplication extends AppContext {
    /** As the app's Application constructor does: the long connection's app side. */
    public ImTestApplication() {
        WsChannelState.setWsDepend(WsChannelHandler.getInstance(getAppInfoProvider()));
    }

    /** As the app's start does: the image loader that chat avatars and pictures draw through. */
    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.init(this, true);
    }

    @Override public Context getContext() { return this; }
    @Override public int getAid() { return 1288; }
    @Override public String getAppName() { return "games"; }
    @Override public String getAppKey() { return "games-test"; }
    @Override public String getAppTitle() { return "games"; }
    @Override public String getChannel() { return "local_test"; }
    @Override public String getTweakedChannel() { return "local_test"; }
    @Override public String getVersion() { return "1.0.0"; }
    @Override public int getVersionCode() { return 100; }
    @Override public int getUpdateVersion() { return 100; }
    @Override public int getPackageVersionCode() { return 100; }
    @Override public String getPackageVersionName() { return "1.0.0"; }
    @Override public String getAppDeviceId() { return com.ss.android.common.applog.AppLog.getDeviceId(); }
    @Override public String getSessionId() { return ""; }
    @Override public long getAbVersion() { return 0; }
    @Override public String getAbClient() { return ""; }
    @Override public String getAbFeature() { return ""; }
    @Override public String getAbFlags() { return ""; }
    @Override public String getAppVersionName() { return "1.0.0"; }
    @Override public int getAppVersionCode() { return 100; }
    @Override public int getAppUpdateVersionCode() { return 100; }
    @Override public int getManifestVersionCode() { return 100; }
}
