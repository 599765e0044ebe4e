package com.ss.android.newmedia.inject;

import com.ss.android.article.common.module.AppbrandDependProvider;
import com.ss.android.article.common.module.service.ServiceLocator;

/**
 * Loads the depends the mini-app runtime asks for at its start.
 */
public class DependInjector {
    public static void inject() {
        ServiceLocator.getOrLoad(AppbrandDependProvider.class);
    }
}
