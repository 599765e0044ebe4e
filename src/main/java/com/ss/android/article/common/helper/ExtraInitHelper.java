package com.ss.android.article.common.helper;

import com.ss.android.article.common.module.AppbrandDependProvider;
import com.ss.android.article.common.module.service.ServiceLocator;

/**
 * Late module set-up, once the app has started: the modules that are only needed later (the
 * mini-app depend) are loaded.
 */
public class ExtraInitHelper {
    private static volatile boolean inited = false;

    public static synchronized void init() {
        if (inited) {
            return;
        }
        ServiceLocator.getOrLoad(AppbrandDependProvider.class);
        inited = true;
    }
}
