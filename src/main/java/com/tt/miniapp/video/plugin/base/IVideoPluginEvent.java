package com.tt.miniapp.video.plugin.base;

/** An event of the video player (type codes: 101 reset, 106 buffer, 111 progress, 200 show...). */
public interface IVideoPluginEvent {
    int getType();
}
