package com.ss.android.common.util.depend;

import android.content.Context;

/** What the shared utilities need from the host app. */
public interface IUtilDepend {
    default Context getAppContext() {
        return null;
    }

    default boolean isNightMode() {
        return false;
    }
}
