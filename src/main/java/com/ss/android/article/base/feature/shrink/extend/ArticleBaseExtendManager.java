package com.ss.android.article.base.feature.shrink.extend;

import android.content.Context;

/**
 * Entry of the optional (shrinkable) parts of the article base: they are attached to the
 * application context once, before the base set-up runs.
 */
public class ArticleBaseExtendManager {
    private static volatile ArticleBaseExtendManager instance;
    private Context appContext;

    public static ArticleBaseExtendManager getInstance() {
        if (instance == null) {
            synchronized (ArticleBaseExtendManager.class) {
                if (instance == null) {
                    instance = new ArticleBaseExtendManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context;
        }
    }
}
