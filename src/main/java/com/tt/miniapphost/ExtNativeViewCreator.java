package com.tt.miniapphost;

import android.content.Context;
import android.view.View;

/** Supplies native views (components) the SDK does not know; null when the host has none. */
public interface ExtNativeViewCreator {
    View create(Context context, String type, String params);
}
