package com.ss.android.newmedia.inject;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.ss.android.newmedia.config.INewMediaLibConfig;
import com.ss.android.article.base.app.NewMediaLibConfig;

/**
 * Registers the library services that nothing registered yet (the newmedia library config).
 */
public class ServiceInjector {
    public static void inject() {
        if (ServiceManager.getService(INewMediaLibConfig.class) == null) {
            ServiceManager.registerService(INewMediaLibConfig.class, new NewMediaLibConfig());
        }
    }
}
