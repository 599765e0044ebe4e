package com.ss.android.common.app;

/** A part of a screen told about the screen's lifecycle (a LifeCycleMonitor a screen can register). */
public interface LifecycleListener extends LifeCycleMonitor {
    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
