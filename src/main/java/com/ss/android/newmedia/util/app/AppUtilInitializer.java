package com.ss.android.newmedia.util.app;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.ss.android.common.util.depend.IUtilDepend;

/**
 * Initialises the app utilities once their depend is registered with ServiceManager.
 */
public class AppUtilInitializer {
    private static volatile IUtilDepend utilDepend;

    /** Picks up the registered IUtilDepend; returns false while none is registered. */
    public static synchronized boolean init() {
        utilDepend = ServiceManager.getService(IUtilDepend.class);
        return utilDepend != null;
    }
}
