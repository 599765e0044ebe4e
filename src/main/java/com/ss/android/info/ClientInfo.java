package com.ss.android.info;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Short descriptions of the client device for request headers: primary (model and OS),
 * secondary (screen) and extra (locale).
 */
public class ClientInfo {
    private static volatile ClientInfo instance;
    private final Context context;

    private ClientInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ClientInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (ClientInfo.class) {
                if (instance == null) {
                    instance = new ClientInfo(context);
                }
            }
        }
        return instance;
    }

    public String getPrimaryInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE + ";" + Build.VERSION.SDK_INT;
    }

    public String getSecondaryInfo() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels + ";" + dm.densityDpi;
    }

    public String getExtraInfo() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
