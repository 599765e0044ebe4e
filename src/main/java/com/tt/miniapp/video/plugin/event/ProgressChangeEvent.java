package com.tt.miniapp.video.plugin.event;

import com.tt.miniapp.video.plugin.base.IVideoPluginEvent;

/** Playback position changed (type 111). */
public class ProgressChangeEvent implements IVideoPluginEvent {
    private final long mPosition;
    private final long mDuration;

    public ProgressChangeEvent(long position, long duration) {
        mPosition = position;
        mDuration = duration;
    }

    @Override
    public int getType() {
        return 111;
    }

    public long getPosition() {
        return mPosition;
    }

    public long getDuration() {
        return mDuration;
    }
}
