package com.tt.miniapp.audio;

import org.json.JSONObject;

/** The audio call's arguments: audioId, src, startTime, autoplay, loop, obeyMuteSwitch, volume. */
public class AudioStateModule {
    public int audioId;
    public String src;
    public long startTime;
    public boolean autoplay;
    public boolean loop;
    public boolean obeyMuteSwitch = true;
    public float volume = 1f;

    /** null when the text is not JSON. */
    public static AudioStateModule parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            AudioStateModule module = new AudioStateModule();
            module.audioId = object.optInt("audioId");
            module.src = object.optString("src");
            module.startTime = object.optLong("startTime");
            module.autoplay = object.optBoolean("autoplay");
            module.loop = object.optBoolean("loop");
            module.obeyMuteSwitch = object.optBoolean("obeyMuteSwitch", true);
            module.volume = (float) object.optDouble("volume", 1);
            return module;
        } catch (Exception e) {
            return null;
        }
    }
}
