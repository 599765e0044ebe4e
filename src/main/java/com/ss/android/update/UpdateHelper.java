package com.ss.android.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.ss.android.common.R;

import com.ss.android.newmedia.app.AppDependency;

/**
 * The app's update checker: it knows the installed version. No update server is part of this
 * app, so no update is ever offered.
 */
public class UpdateHelper {
    private static volatile UpdateHelper instance;
    private final Context appContext;
    private final AppDependency dependency;
    private int versionCode = 0;

    private UpdateHelper(Context context, AppDependency dependency) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dependency = dependency;
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception ignored) {
        }
    }

    public static synchronized void init(Context context, AppDependency dependency) {
        if (instance == null && context != null) {
            instance = new UpdateHelper(context, dependency);
        }
    }

    /**
     * Asks the user to install the pending update. No newer version is ever known here, so the
     * user is told the app is up to date. source and event name the place and the log event.
     */
    public void confirmUpdate(Activity activity, String source, String event) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, R.string.update_already_latest, Toast.LENGTH_SHORT).show();
    }
}
