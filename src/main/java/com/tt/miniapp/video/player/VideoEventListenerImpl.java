/*
 * Implements a VideoEventListener as a lazily created singleton. When the video engine calls
 * onEvent, it takes every pending event from VideoEventManager's shared instance as one JSON
 * array.
 */
package com.tt.miniapp.video.player;

import com.ss.ttvideoengine.log.VideoEventListener;
import com.ss.ttvideoengine.log.VideoEventManager;

import org.json.JSONArray;

public class VideoEventListenerImpl implements VideoEventListener {

    public static VideoEventListenerImpl getInstance() {
        return LazyHolder.INSTANCE;
    }

    private VideoEventListenerImpl() {
    }

    private static class LazyHolder {
        static VideoEventListenerImpl INSTANCE = new VideoEventListenerImpl();
    }

    @Override
    public void onEvent() {
        JSONArray array = VideoEventManager.instance.popAllEvents();
        if (array != null && array.length() > 0) {

        }
    }
}
