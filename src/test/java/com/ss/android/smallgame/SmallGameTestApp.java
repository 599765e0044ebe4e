package com.ss.android.smallgame;

import android.content.Context;

import com.ss.android.common.app.AppContext;

/**
 * Test host for the game-center tests while the app's own Application (ArticleApplication) is
 * not in the build yet: the product's Application base (com.ss.android.common.app.AppContext)
 * with fixed app facts, so AppContext.getInstance() / getAppContext() answer as in the app.
 */
public class SmallGameTestApp extends AppContext {
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getAid() {
        return 1288;
    }

    @Override
    public String getAppName() {
        return "games";
    }

    @Override
    public String getAppKey() {
        return "games-test";
    }

    @Override
    public String getAppTitle() {
        return "小游戏";
    }

    @Override
    public String getChannel() {
        return "local_test";
    }

    @Override
    public String getTweakedChannel() {
        return "local_test";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public int getVersionCode() {
        return 100;
    }

    @Override
    public int getUpdateVersion() {
        return 100;
    }

    @Override
    public int getPackageVersionCode() {
        return 100;
    }

    @Override
    public String getPackageVersionName() {
        return "1.0.0";
    }

    @Override
    public String getAppDeviceId() {
        return "10000001";
    }

    @Override
    public String getSessionId() {
        return "test-session";
    }

    @Override
    public long getAbVersion() {
        return 0;
    }

    @Override
    public String getAbClient() {
        return "";
    }

    @Override
    public String getAbFeature() {
        return "";
    }

    @Override
    public String getAppVersionName() {
        return "1.0.0";
    }

    @Override
    public int getAppVersionCode() {
        return 100;
    }

    @Override
    public int getAppUpdateVersionCode() {
        return 100;
    }

    @Override
    public int getManifestVersionCode() {
        return 100;
    }
}
