package com.ss.android.common.callback;

/**
 * A yes/no answer handed back to whoever asked (for example whether a list turned out empty).
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
