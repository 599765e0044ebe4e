package com.tt.miniapp.preload;

/** Whether a preloaded page (page-frame.html) has finished loading its JS framework. */
public class PreloadState {
    private volatile boolean mReady;

    public void setReady() {
        mReady = true;
    }

    public boolean isReady() {
        return mReady;
    }
}
