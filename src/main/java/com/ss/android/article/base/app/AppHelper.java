package com.ss.android.article.base.app;

import android.content.Context;
import android.content.Intent;

import com.ss.android.common.app.AppContext;

/**
 * Intents of the app's own screens for code outside the screens' packages.
 */
public class AppHelper {
    static final String MAIN_ACTIVITY = "com.ss.android.smallgame.main.view.SmallGameMainActivity";
    private static final AppHelper instance = new AppHelper();

    public static AppHelper inst() {
        return instance;
    }

    /** The main (game-center) screen. */
    public Intent getMainIntent() {
        Context context = AppContext.getAppContext();
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), MAIN_ACTIVITY);
        return intent;
    }
}
