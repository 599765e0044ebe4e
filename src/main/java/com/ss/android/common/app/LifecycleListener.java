package com.ss.android.common.app;

/** A part of a screen told about the screen's lifecycle. */
public interface LifecycleListener {
    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
