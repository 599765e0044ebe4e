package com.ss.android.common.app;

/** A screen part that can say whether its views may still be touched. */
public interface ViewStateComponent {
    boolean isViewValid();

    boolean isActive();
}
