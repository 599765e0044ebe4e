package com.ss.android.common.app;

/** Told about the lifecycle of the screen it is registered with. */
public interface LifeCycleMonitor {
    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
