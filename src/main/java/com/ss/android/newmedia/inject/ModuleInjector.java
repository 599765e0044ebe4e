package com.ss.android.newmedia.inject;

import com.ss.android.article.common.module.depend.DependRegistry;
import com.ss.android.article.common.module.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the modules named in DependRegistry, so each is registered with ServiceLocator before
 * the screens ask for it. A module that fails to load is skipped.
 */
public class ModuleInjector {
    @SuppressWarnings("unchecked")
    public static void inject() {
        List<Class> keys = new ArrayList<Class>(DependRegistry.implClassNames.keySet());
        for (Class key : keys) {
            try {
                ServiceLocator.getOrLoad(key);
            } catch (Throwable ignored) {
            }
        }
    }
}
