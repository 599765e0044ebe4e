package com.tt.miniapp.video.plugin.event;

import com.tt.miniapp.video.plugin.base.IVideoPluginEvent;

/** Buffered share changed (type 106). */
public class BufferUpdateEvent implements IVideoPluginEvent {
    private final int mPercent;

    public BufferUpdateEvent(int percent) {
        mPercent = percent;
    }

    @Override
    public int getType() {
        return 106;
    }

    public int getPercent() {
        return mPercent;
    }
}
