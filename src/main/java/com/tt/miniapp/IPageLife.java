package com.tt.miniapp;

import android.os.Bundle;

/** Told of the life of the page (WebView) a native component sits on. */
public interface IPageLife {
    void onCreateView(Bundle state);

    void onStart();

    void onRecoverForeground();

    void onEnterBackground();

    void onStop();

    void onDestroyView();
}
