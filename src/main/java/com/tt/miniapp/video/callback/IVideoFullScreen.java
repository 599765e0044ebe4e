package com.tt.miniapp.video.callback;

/** Told when the video enters or leaves full screen. */
public interface IVideoFullScreen {
    void onFullScreen(boolean isFullScreen);
}
