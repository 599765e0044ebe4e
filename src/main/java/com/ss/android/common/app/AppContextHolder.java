package com.ss.android.common.app;

import android.content.Context;

/** The application context, for code that has none at hand. */
public class AppContextHolder {
    public static Context getAppContext() {
        return AppContext.getAppContext();
    }
}
