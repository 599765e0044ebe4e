package com.tt.miniapphost.preload;

import com.tt.miniapp.preload.PreloadState;

import java.io.File;

/** Prepares a mini app's page WebView ahead of its screen. */
public interface IPreload {
    void preload(File zipDir, PreloadState preloadState);
}
