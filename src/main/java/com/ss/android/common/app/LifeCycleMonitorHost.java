package com.ss.android.common.app;

/** A screen that tells registered monitors about its lifecycle. */
public interface LifeCycleMonitorHost {
    void registerLifeCycleMonitor(LifeCycleMonitor monitor);

    void unregisterLifeCycleMonitor(LifeCycleMonitor monitor);
}
