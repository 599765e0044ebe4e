package com.ss.android.article.common.depend;

import android.content.Context;

import com.ss.android.article.common.context.AppContextDepend;

/**
 * Holds what the host hands to the article modules at start: the application context and the
 * host's context depend.
 */
public class DependManager {
    private static volatile DependManager instance;
    private Context appContext;
    private AppContextDepend appContextDepend;

    public static DependManager getInstance() {
        if (instance == null) {
            synchronized (DependManager.class) {
                if (instance == null) {
                    instance = new DependManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context, AppContextDepend depend) {
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.appContextDepend = depend;
    }
}
