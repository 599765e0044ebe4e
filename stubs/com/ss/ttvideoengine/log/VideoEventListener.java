// Stand-in for the video engine's (com.ss.ttvideoengine, not served by any registry) event
// listener interface: told when playback events are waiting in VideoEventManager.
package com.ss.ttvideoengine.log;

public interface VideoEventListener {
    void onEvent();
}
