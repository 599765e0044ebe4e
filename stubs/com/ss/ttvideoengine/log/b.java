// Stand-in for the video engine's (com.ss.ttvideoengine, not served by any registry) event
// listener interface, known to its callers only by its obfuscated name b: told when playback
// events are waiting in VideoEventManager.
package com.ss.ttvideoengine.log;

public interface b {
    void onEvent();
}
