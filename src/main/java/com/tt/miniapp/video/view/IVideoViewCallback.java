package com.tt.miniapp.video.view;

import android.view.Surface;
import android.view.SurfaceHolder;

/** The player's side of the video view: its drawing surface and full-screen changes. */
public interface IVideoViewCallback {
    void surfaceCreated(SurfaceHolder holder);

    void surfaceDestroyed(SurfaceHolder holder);

    void textureViewCreated(Surface surface);

    void textureViewDestroyed(Surface surface);

    void onSetFullScreen(boolean isFullScreen);
}
