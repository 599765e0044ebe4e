package com.tt.miniapp.video.view;

import android.view.ViewGroup;

import com.tt.miniapp.video.callback.IVideoFullScreen;

/** The video view as the player drives it: size, full screen, rotation, keep-screen-on. */
public interface IVideoView {
    void setIsRoot(boolean isRoot);

    void setSurfaceViewVisible(int visible);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSizeForce(int videoWidth, int videoHeight);

    void setFullScreen(boolean isFullscreen);

    boolean isFullScreen();

    void setPortrait(boolean portrait);

    void keepScreenOn(boolean screenOn);

    void setVideoViewCallback(IVideoViewCallback callback);

    void setFullScreenCallback(IVideoFullScreen callback);

    void setRotateEnabled(boolean rotateEnable);

    boolean isRotateEnabled();

    void disableAutoRotate();

    void enableAutoRotate();

    void disablePortraitScreen(boolean isDisable);

    void enterFullScreen();

    void exitFullScreen();

    void setVideoRootView(ViewGroup videoRootView);
}
