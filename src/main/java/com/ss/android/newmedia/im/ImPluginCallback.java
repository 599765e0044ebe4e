package com.ss.android.newmedia.im;

/**
 * What the IM plugin tells the app: it is ready (after onCreate), and the IM state (login, list)
 * changed.
 */
public interface ImPluginCallback {
    void onReady();

    void onStateChanged();
}
