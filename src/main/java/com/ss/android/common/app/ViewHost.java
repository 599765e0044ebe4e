package com.ss.android.common.app;

/** A screen that can say whether its views may still be touched. */
public interface ViewHost {
    boolean isViewValid();
}
