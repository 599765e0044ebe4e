package com.ss.android.article.lite.zhenzhen.base.statusview;

/**
 * Styles of status view a StatusLayout can build (XML attribute status_type).
 */
public enum StatusConstants {
    DEFAULT(0);

    public final int value;

    StatusConstants(int value) {
        this.value = value;
    }
}
