package com.ss.android.newmedia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.HostService;

/**
 * The application's {@link HostService}: URLs open in the app's deep-link screen.
 */
class HostServiceImpl implements HostService {
    private final NewMediaApplication app;

    HostServiceImpl(NewMediaApplication app) {
        this.app = app;
    }

    @Override
    public int getAid() {
        return app.getAid();
    }

    @Override
    public String getAppName() {
        return app.getAppName();
    }

    @Override
    public boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Context ctx = context != null ? context : app;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(app.getPackageName());
        if (!(ctx instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
